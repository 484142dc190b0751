package app.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.max497.xtreme.R;

// A group got the selection: highlight it while the list has focus and load its channels.
public class GroupSelectedListener implements AdapterView.OnItemSelectedListener {
	public LiveMenuFragment fragment;

	public GroupSelectedListener(LiveMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// clear the highlight left on any row (rows are reused)
		for (int i = 0; i < parent.getChildCount(); i++) {
			parent.getChildAt(i).setBackgroundResource(0);
		}
		// groupFocusedView follows the selection whether or not the list has focus.
		fragment.groupFocusedView = view;
		if (view != null && parent.hasFocus()) {
			view.setBackgroundResource(R.drawable.group_focus_bg);
		}
		// A pending load is dropped first, so moving fast through the groups loads only the last
		// one reached.
		LiveMenuFragment.handler.removeMessages(2);
		LiveMenuFragment.handler.sendMessage(Message.obtain(LiveMenuFragment.handler, 2, (int) id, 0));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
