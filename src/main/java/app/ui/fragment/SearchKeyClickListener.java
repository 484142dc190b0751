package app.ui.fragment;

import android.view.View;

import app.tv.core.Constants.FocusArea;
import app.tv.core.keyboard.model.KeyItem;

import org.sopcast.android.keyboard.custom.MyKeyBoardView;

// A key of the search keyboard was clicked (the text watcher does the search): the focus is on the search panel,
// so the activity's focus moves (105) start from there.
public class SearchKeyClickListener implements MyKeyBoardView.OnKeyClickListener {
    public final VodFragment fragment;

    public SearchKeyClickListener(VodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyClick(View view, KeyItem key) {
        // Only the focus area is recorded here; no search runs and no focus moves.
        VodFragment.focusArea = FocusArea.SEARCH_PANEL;
    }
}
