package app.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.tv.core.data.DataCleaner;

// The live menu's messages: 1 reload the groups, 2 load the channels of group arg1, 3 load the EPG of channel arg1.
public class LiveMenuHandler extends Handler {
	public LiveMenuFragment fragment;

	public LiveMenuHandler(LiveMenuFragment fragment, Looper looper) {
		super(looper);
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other what values are ignored.
		switch (msg.what) {
		case 1:
			// The menu is hidden while there are no groups, then the group list reloads.
			fragment.setLayoutVisibility(DataCleaner.groups.isEmpty() ? View.GONE : View.VISIBLE);
			fragment.loadGroups();
			break;
		case 2:
			LiveMenuFragment.loadChannelsFor(fragment, msg.arg1);
			break;
		case 3:
			LiveMenuFragment.loadEpg(fragment, msg.arg1);
			break;
		}
	}
}
