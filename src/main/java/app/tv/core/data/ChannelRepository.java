/*
 * Parses the VOD JSON into categories and a map of groups by id, then publishes them as static
 * fields. load builds fresh collections and assigns them only after both arrays parse, so a
 * JSONException leaves the previous data in place. Categories refer to groups only by id, and
 * nothing checks that each id exists in allGroups. reset restores the full copy into groups, and
 * clear empties all three.
 */
package app.tv.core.data;

import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sopcast.android.beans.Group;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

// The VOD list: categories of groups, and the groups by id.
// groups is what the VOD page shows: the whole list, or what a search left of it.
public class ChannelRepository {
    public static List<Category> categories = new ArrayList<>();
    public static SparseArray<Group> groups = new SparseArray<>();
    public static SparseArray<Group> allGroups = new SparseArray<>();

    public static class Category {
        public String name;
        /**
         * Because this is a set, an id listed twice in one category counts once.
         */
        public HashSet<Integer> groupIds = new HashSet<>();
    }

    public static void load(String json) throws JSONException {
        JSONObject all = new JSONObject(json);
        List<Category> newCategories = new ArrayList<>();
        JSONArray array = all.getJSONArray("categories");
        for (int i = 0; i < array.length(); i++) {
            Category category = new Category();
            category.name = array.getJSONObject(i).getString("name");
            JSONArray ids = array.getJSONObject(i).getJSONArray("groups");
            for (int j = 0; j < ids.length(); j++) {
                category.groupIds.add(ids.getInt(j));
            }
            newCategories.add(category);
        }
        SparseArray<Group> newGroups = new SparseArray<>();
        array = all.getJSONArray("groups");
        for (int i = 0; i < array.length(); i++) {
            Group group = new Group(array.getJSONObject(i));
            // Groups are keyed by id, so a later group with the same id replaces the earlier one.
            newGroups.put(group.id, group);
        }
        categories = newCategories;
        allGroups = newGroups;
        // reset runs after allGroups is replaced, so groups starts as a copy of the new data
        // rather than a leftover filter.
        reset();
    }

    public static void reset() {
        // clone gives a separate SparseArray, so removing entries from groups leaves allGroups
        // whole. The Group objects themselves are shared by both.
        groups = allGroups.clone();
    }

    public static void clear() {
        categories = new ArrayList<>();
        allGroups = new SparseArray<>();
        groups = new SparseArray<>();
    }
}
