/*
 * Holds one channel group, built either from ready values or from JSON whose channels array is
 * parsed entry by entry into ChannelBean objects.
 */
package org.sopcast.android.beans;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Group {
    public int id;
    public String name;
    public List<ChannelBean> channnels;
    public boolean restrictedAccess;

    public Group(int id, String name, List<ChannelBean> channels, boolean restrictedAccess) {
        this.id = id;
        this.name = name;
        this.channnels = channels;
        this.restrictedAccess = restrictedAccess;
    }

    public Group(JSONObject json) throws JSONException {
        // restricted defaults to false when absent; the new ArrayList is the list the loop below
        // fills, because the first constructor keeps whatever list it is given.
        this(json.getInt("id"), json.getString("name"), new ArrayList<>(), json.optBoolean("restricted"));
        JSONArray array = json.getJSONArray("channels");
        for (int i = 0; i < array.length(); i++) {
            channnels.add(new ChannelBean(array.getJSONObject(i)));
        }
    }
}
