/*
 * Handles a long press in a channel list by editing the shared favourites group in
 * DataCleaner.groups. The group is created on first use, and the live menu is told to relist its
 * groups. The channel is then removed when groupId is FAVORITES, reported as a duplicate when its
 * chid is already there, and added otherwise.
 */
package app.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import app.tv.core.data.DataCleaner;

import com.max497.xtreme.R;

import org.sopcast.android.SopCast;
import org.sopcast.android.beans.ChannelBean;
import org.sopcast.android.beans.Group;

// A long press on a channel: add it to the favourites, or take it out when the list shown is the favourites.
public class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {
	public LiveMenuFragment fragment;
	public int groupId;

	public ChannelLongClickListener(LiveMenuFragment fragment, int groupId) {
		this.fragment = fragment;
		this.groupId = groupId;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Group favorites = DataCleaner.groups.get(DataCleaner.FAVORITES);
		if (favorites == null) {
			favorites = new Group(DataCleaner.FAVORITES, fragment.getString(R.string.favorites), new ArrayList<>(), false);
			DataCleaner.groups.put(DataCleaner.FAVORITES, favorites);
			// list the new group
			LiveMenuFragment.handler.sendEmptyMessage(1);
		}
		ChannelBean channel = (ChannelBean) parent.getItemAtPosition(position);
		// Removal matches by chid, so every entry with that id goes; message 2 with arg1 FAVORITES
		// then reloads that group's channels.
		if (groupId == DataCleaner.FAVORITES) {
			favorites.channnels.removeIf(c -> c.getChid() == channel.getChid());
			((BaseAdapter) parent.getAdapter()).notifyDataSetChanged();
			SopCast.showToast(R.string.fav_removed);
			LiveMenuFragment.handler.sendMessage(Message.obtain(LiveMenuFragment.handler, 2, groupId, 0));
		} else if (favorites.channnels.stream().anyMatch(c -> c.getChid() == channel.getChid())) {
			SopCast.showToast(R.string.fav_already);
		} else {
			favorites.channnels.add(channel);
			SopCast.showToast(R.string.fav_added);
		}
		// Returning true consumes the long press, so no item click follows.
		return true;
	}
}
