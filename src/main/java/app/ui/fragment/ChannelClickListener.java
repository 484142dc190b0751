/*
 * Item click listener for the channel list that hands the clicked channel to the fragment's
 * playChannel.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import org.sopcast.android.beans.ChannelBean;

// A channel clicked: play it.
public class ChannelClickListener implements AdapterView.OnItemClickListener {
	public LiveMenuFragment fragment;

	public ChannelClickListener(LiveMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's items must be ChannelBean, or this cast throws.
		fragment.playChannel((ChannelBean) parent.getItemAtPosition(position));
	}
}
