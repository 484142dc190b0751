/*
 * Parses an EPG JSON object whose keys are channel ids and whose values are programme arrays into
 * epgMap. The whole map is replaced only once every entry has parsed.
 */
package app.tv.core.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// The programmes of each channel, by channel id.
public class EpgStore {
    public static HashMap<Integer, List<Programme>> epgMap = new HashMap<>();

    public static class Programme {
        // "yyyy-MM-dd HH:mm"
        public String start;
        public String end;
        public String title;
    }

    public static void load(String json) throws JSONException {
        HashMap<Integer, List<Programme>> map = new HashMap<>();
        JSONObject all = new JSONObject(json);
        Iterator<String> chids = all.keys();
        while (chids.hasNext()) {
            String chid = chids.next();
            JSONArray array = all.getJSONArray(chid);
            List<Programme> programmes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                Programme programme = new Programme();
                // getString throws on a missing field, so one incomplete programme stops the whole
                // load before epgMap changes.
                programme.start = p.getString("start");
                programme.end = p.getString("end");
                programme.title = p.getString("title");
                programmes.add(programme);
            }
            // A non-numeric key makes Integer.parseInt throw NumberFormatException, which also
            // stops load before epgMap is replaced.
            map.put(Integer.parseInt(chid), programmes);
        }
        epgMap = map;
    }
}
