package app.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

// The pages' base: the key handler that a page's own onKey falls back to.
public class BaseFragment extends Fragment {

    /**
     * This handles no key: false lets the event go on.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }
}
