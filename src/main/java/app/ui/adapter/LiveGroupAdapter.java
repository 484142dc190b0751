/*
 * Shows live groups sorted by id, with the key list taken once from the map in the constructor.
 * Each row's item id and view tag both carry the group id, so a click handler can find the group
 * without relying on the position.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.max497.xtreme.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.sopcast.android.beans.Group;

// The live groups in key order; each row is tagged with its group id (the favourites row with -5).
public class LiveGroupAdapter extends BaseAdapter {
	public Context context;
	public HashMap<Integer, Group> groups;
	public ListView listView;
	public List<Integer> keys;

	public LiveGroupAdapter(Context context, HashMap<Integer, Group> groups, ListView listView) {
		this.context = context;
		this.groups = groups;
		this.listView = listView;
		keys = new ArrayList<>(groups.keySet());
		// The ascending sort puts negative ids first, so the favourites group (-5) comes before
		// any group with a larger id.
		Collections.sort(keys);
	}

	@Override
	public int getCount() {
		return keys.size();
	}

	@Override
	public Group getItem(int position) {
		// keys is a snapshot, so every listed id must stay in the map while this adapter is in
		// use. Groups added to the map later need a new adapter to appear.
		return groups.get(keys.get(position));
	}

	@Override
	public long getItemId(int position) {
		return keys.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.live_group_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.group_name)).setText(getItem(position).name);
		// The tag is set on each bind, so a recycled row carries the id of the group it now shows.
		convertView.setTag(keys.get(position));
		return convertView;
	}
}
