/*
 * Adapts one live group's channel list to a ListView, reusing recycled rows and using each
 * channel's chid as its row id.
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

import java.util.List;

import org.sopcast.android.beans.ChannelBean;

// The channels of one live group: number (sid) and name.
public class LiveChannelAdapter extends BaseAdapter {
	public int groupId;
	public List<ChannelBean> channels;
	public Context context;
	public ListView listView;

	public LiveChannelAdapter(int groupId, List<ChannelBean> channels, Context context, ListView listView) {
		this.groupId = groupId;
		this.channels = channels;
		this.context = context;
		this.listView = listView;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public ChannelBean getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id that item-click callbacks receive is the chid, not the position.
		return channels.get(position).getChid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView is reused, so both fields are set on every call to overwrite the
		// old row's text.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.live_channel_item, parent, false);
		}
		// A sid of zero or less leaves the number blank. For example, sid 7 shows "7" and sid 0
		// shows nothing.
		ChannelBean channel = getItem(position);
		((TextView) convertView.findViewById(R.id.channel_number)).setText(channel.getSid() > 0 ? String.valueOf(channel.getSid()) : "");
		((TextView) convertView.findViewById(R.id.channel_name)).setText(channel.getName().getInit());
		return convertView;
	}
}
