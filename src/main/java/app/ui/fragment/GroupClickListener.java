/*
 * Group list click listener that asks the live menu handler to load the clicked group's channels.
 */
package app.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

// A group clicked: load its channels.
public class GroupClickListener implements AdapterView.OnItemClickListener {
	public LiveMenuFragment fragment;

	public GroupClickListener(LiveMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.groupFocusedView = view;
		// Dropping any pending message 2 first means only the latest group's load runs; the
		// adapter's item id serves as the group id.
		LiveMenuFragment.handler.removeMessages(2);
		LiveMenuFragment.handler.sendMessage(Message.obtain(LiveMenuFragment.handler, 2, (int) id, 0));
	}
}
