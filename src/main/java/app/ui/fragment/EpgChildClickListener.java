package app.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import app.tv.core.data.DataCleaner;

import org.sopcast.android.beans.ChannelBean;

// A programme clicked: play the channel chosen in the channel list (else the channel of this EPG).
public class EpgChildClickListener implements ExpandableListView.OnChildClickListener {
	public LiveMenuFragment fragment;
	public int chid;

	public EpgChildClickListener(LiveMenuFragment fragment, int chid) {
		this.fragment = fragment;
		this.chid = chid;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The channel list's selection wins; chid is used only when nothing is selected there.
		ChannelBean channel = (ChannelBean) fragment.channelListView.getSelectedItem();
		if (channel == null) {
			channel = DataCleaner.channelsById.get(chid);
		}
		if (channel == null) {
			// false leaves the click unconsumed when neither gives a channel.
			return false;
		}
		fragment.playChannel(channel);
		return true;
	}
}
