package app.tv.core.keyboard.callback;

import android.view.View;

import app.keyboard.ui.KeyboardAdapter;

// Where the keys' presses go; longPress is the repeat of a held key.
public interface KeyPressTarget extends KeyboardAdapter.OnKeyPressListener {
    /**
     * longPress is true for every repeat of a held key, false for a single press.
     */
    void onKeyPress(View view, int position, boolean longPress);
}
