package app.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import app.tv.core.data.DataCleaner;

import com.max497.xtreme.R;

import org.sopcast.android.beans.ChannelBean;

// A channel got the selection: highlight it while the list has focus and load its EPG (or the EPG of the channel it shares one with).
public class ChannelSelectedListener implements AdapterView.OnItemSelectedListener {
	public LiveMenuFragment fragment;

	public ChannelSelectedListener(LiveMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// clear the highlight left on any row (rows are reused)
		for (int i = 0; i < parent.getChildCount(); i++) {
			parent.getChildAt(i).setBackgroundResource(0);
		}
		// Only a focused list shows the highlight; a selection made while focus is elsewhere stays
		// plain.
		if (view != null && parent.hasFocus()) {
			view.setBackgroundResource(R.drawable.channel_focus_bg);
		}
		ChannelBean channel = (ChannelBean) parent.getItemAtPosition(position);
		int chid = channel.getChid();
		// epgSameAs is used only when above 0 and naming a known channel; otherwise the channel's
		// own EPG loads.
		if (channel.getEpgSameAs() > 0 && DataCleaner.channelsById.get(channel.getEpgSameAs()) != null) {
			chid = channel.getEpgSameAs();
		}
		// Pending EPG loads are dropped first, so moving fast through the list loads only the last
		// channel reached.
		LiveMenuFragment.handler.removeMessages(3);
		LiveMenuFragment.handler.sendMessage(Message.obtain(LiveMenuFragment.handler, 3, chid, 0));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
