/*
 * Builds a channel from its JSON object. chid, name.init and each source address are required, so
 * a missing one makes the constructor throw JSONException, while sid, level and epg_same_as
 * default to 0 when absent. Sources keep the array's order, and the getters hand back the live
 * fields and list.
 */
package org.sopcast.android.beans;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

// A live channel or a VOD item.
public class ChannelBean {
    public int chid;
    public int sid;
    public int level;
    public int epgSameAs;
    /**
     * Name and the sources list start initialised, so after the constructor finishes the getters
     * never return null for them.
     */
    public Name name = new Name();
    public List<Source> sources = new ArrayList<>();

    public static class Name {
        public String init;

        public String getInit() {
            return init;
        }
    }

    public static class Source {
        public String address;

        public String getAddress() {
            return address;
        }
    }

    public ChannelBean(JSONObject json) throws JSONException {
        chid = json.getInt("chid");
        sid = json.optInt("sid");
        level = json.optInt("level");
        epgSameAs = json.optInt("epg_same_as");
        name.init = json.getJSONObject("name").getString("init");
        JSONArray array = json.getJSONArray("sources");
        for (int i = 0; i < array.length(); i++) {
            Source source = new Source();
            // Each source entry must itself hold an address; an empty sources array gives an empty
            // list, not an error.
            source.address = array.getJSONObject(i).getString("address");
            sources.add(source);
        }
    }

    public int getChid() {
        return chid;
    }

    public int getSid() {
        return sid;
    }

    public int getLevel() {
        return level;
    }

    public int getEpgSameAs() {
        return epgSameAs;
    }

    public Name getName() {
        return name;
    }

    public List<Source> getSources() {
        return sources;
    }
}
