package app.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.max497.xtreme.R;

// A row of the EPG got the selection: highlight it while the list has focus.
public class EpgGroupSelectedListener implements AdapterView.OnItemSelectedListener {
	public LiveMenuFragment fragment;

	public EpgGroupSelectedListener(LiveMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// clear the highlight left on any row (rows are reused)
		for (int i = 0; i < parent.getChildCount(); i++) {
			parent.getChildAt(i).setBackgroundResource(0);
		}
		// epgFocusedView follows every selection, even a null view or one made while the list has
		// no focus.
		fragment.epgFocusedView = view;
		if (view != null && parent.hasFocus()) {
			view.setBackgroundResource(R.drawable.epg_focus_bg);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
