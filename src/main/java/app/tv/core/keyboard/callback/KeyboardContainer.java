/*
 * Wraps the keyboard view so the adapter's listeners can reach it; KeyItemTouchListener reads
 * keyboardView from it on each touch down.
 */
package app.tv.core.keyboard.callback;

import app.keyboard.ui.KeyboardAdapter;

import org.sopcast.android.keyboard.custom.MyKeyBoardView;

// The keyboard view that holds the adapter's keys.
public class KeyboardContainer implements KeyboardAdapter.OnKeyboardListener, KeyboardAdapter.OnKeyboardStateListener {
    public MyKeyBoardView keyboardView;

    public KeyboardContainer(MyKeyBoardView keyboardView) {
        this.keyboardView = keyboardView;
    }
}
