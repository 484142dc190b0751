package app.tv.core.data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sopcast.android.beans.ChannelBean;
import org.sopcast.android.beans.Group;

import java.util.ArrayList;
import java.util.HashMap;

// The live list: groups by id (-5 is the favourites) and channels by id.
public class DataCleaner {
    public static final int FAVORITES = -5;
    public static HashMap<Integer, Group> groups = new HashMap<>();
    public static HashMap<Integer, ChannelBean> channelsById = new HashMap<>();
    public static String cachedData;

    public static void load(String json, String favoritesName) throws JSONException {
        HashMap<Integer, Group> newGroups = new HashMap<>();
        HashMap<Integer, ChannelBean> newChannels = new HashMap<>();
        JSONArray array = new JSONObject(json).getJSONArray("groups");
        for (int i = 0; i < array.length(); i++) {
            Group group = new Group(array.getJSONObject(i));
            newGroups.put(group.id, group);
            for (ChannelBean channel : group.channnels) {
                newChannels.put(channel.getChid(), channel);
            }
        }
        Group favorites = groups.get(FAVORITES);
        newGroups.put(FAVORITES, favorites != null ? favorites : new Group(FAVORITES, favoritesName, new ArrayList<>(), false));
        groups = newGroups;
        channelsById = newChannels;
        cachedData = json;
    }

    public static void clear() {
        groups = new HashMap<>();
        channelsById = new HashMap<>();
        cachedData = null;
    }
}
