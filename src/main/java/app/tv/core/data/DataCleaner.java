/*
 * Parses the live JSON into groups and a chid index and assigns both at the end, together with the
 * raw text. A JSONException during parsing leaves the old maps and text untouched. load carries
 * the favourites group over, while clear drops it along with everything else.
 */
package app.tv.core.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sopcast.android.beans.ChannelBean;
import org.sopcast.android.beans.Group;

import java.util.HashMap;

// The live list: groups by id (-5 is the favourites) and channels by id.
public class DataCleaner {
    public static final int FAVORITES = -5;
    public static HashMap<Integer, Group> groups = new HashMap<>();
    public static HashMap<Integer, ChannelBean> channelsById = new HashMap<>();
    public static String cachedData;

    public static void load(String json) throws JSONException {
        HashMap<Integer, Group> newGroups = new HashMap<>();
        HashMap<Integer, ChannelBean> newChannels = new HashMap<>();
        JSONArray array = new JSONObject(json).getJSONArray("groups");
        for (int i = 0; i < array.length(); i++) {
            Group group = new Group(array.getJSONObject(i));
            newGroups.put(group.id, group);
            for (ChannelBean channel : group.channnels) {
                // Channels are indexed by chid across all groups. If two groups hold the same
                // chid, the channel from the later group wins.
                newChannels.put(channel.getChid(), channel);
            }
        }
        // the favourites stay; their group is made by the first long press on a channel
        if (groups.get(FAVORITES) != null) {
            newGroups.put(FAVORITES, groups.get(FAVORITES));
        }
        groups = newGroups;
        channelsById = newChannels;
        // The text is stored only after a full parse, so cachedData holds the text that produced
        // the current maps.
        cachedData = json;
    }

    public static void clear() {
        groups = new HashMap<>();
        channelsById = new HashMap<>();
        cachedData = null;
    }
}
