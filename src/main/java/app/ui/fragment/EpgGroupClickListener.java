/*
 * Toggles a day group of the EPG list open or closed on click.
 */
package app.ui.fragment;

import android.view.View;
import android.widget.ExpandableListView;

// A day clicked: open or close it.
public class EpgGroupClickListener implements ExpandableListView.OnGroupClickListener {
	public LiveMenuFragment fragment;

	public EpgGroupClickListener(LiveMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		if (parent.isGroupExpanded(groupPosition)) {
			parent.collapseGroup(groupPosition);
		} else {
			parent.expandGroup(groupPosition);
		}
		// Returning true stops ExpandableListView's own toggle, which would otherwise undo this
		// one.
		return true;
	}
}
