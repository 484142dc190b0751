/*
 * Holds the update information the server sends, parsed from JSON into one static UpdateInfo with
 * its nested Release.
 */
package app.tv.core.data;

import org.json.JSONObject;

// What the server says of the app: the latest release.
public class AppConfig {
    public static UpdateInfo updateInfo;

    public static class UpdateInfo {
        public int incompatibleVersion;
        public Release release = new Release();

        public UpdateInfo(JSONObject json) {
            // optInt gives 0 when the key is absent, so a missing incompatibleVersion reads as 0.
            incompatibleVersion = json.optInt("incompatibleVersion");
            JSONObject r = json.optJSONObject("release");
            // Without a release object, the Release keeps null strings and a zero versionCode.
            // Inside it, optString gives an empty string for any missing key.
            if (r != null) {
                release.versionCode = r.optInt("versionCode");
                release.versionName = r.optString("versionName");
                release.changeLog = r.optString("changeLog");
                release.url = r.optString("url");
            }
        }
    }

    public static class Release {
        public int versionCode;
        public String versionName;
        public String changeLog;
        public String url;
    }
}
