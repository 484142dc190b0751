/*
 * Parses a sign-in answer's JSON into its user and service parts. A part missing from the answer
 * leaves its field null, and a missing key inside a part falls back to the org.json default.
 */
package org.sopcast.android.beans;

import org.json.JSONObject;

// The account of a sign-in answer.
public class AuthInfo {
    public UserBean user;
    public ServiceBean service;

    public static class UserBean {
        public String user_name;
        public int user_status;
        public long EndTime;
    }

    public static class ServiceBean {
        public String name;
        public String reseller;
        public int type;
    }

    public AuthInfo(JSONObject json) {
        JSONObject u = json.optJSONObject("user");
        if (u != null) {
            user = new UserBean();
            // Unlike the other strings, a missing user_name gives null rather than the empty
            // string; missing numbers give 0.
            user.user_name = u.optString("user_name", null);
            user.user_status = u.optInt("user_status");
            user.EndTime = u.optLong("EndTime");
        }
        JSONObject s = json.optJSONObject("service");
        if (s != null) {
            service = new ServiceBean();
            service.name = s.optString("name");
            service.reseller = s.optString("reseller");
            service.type = s.optInt("type");
        }
    }
}
