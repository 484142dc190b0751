package app.keyboard.ui;

import android.view.View;

import app.tv.core.keyboard.callback.KeyPressTarget;

// Posted by KeyTouchListener on touch down: after the delay the key is long pressed, and it repeats until the touch ends
// (the up removes the handler's callbacks).
public class LongPressRunnable
        implements Runnable {
    /**
     * Time between repeats once the long press has started, in milliseconds.
     */
    public static final long REPEAT_DELAY = 100L;
    public final KeyTouchListener touchListener;
    public final View view;

    public LongPressRunnable(final KeyTouchListener touchListener, final View view) {
        this.touchListener = touchListener;
        this.view = view;
    }

    @Override
    public void run() {
        KeyboardAdapter adapter = this.touchListener.owner;
        // Both flags are set on every run, before the press, so they hold while the key stays
        // down.
        adapter.longPressArmed = true;
        adapter.longPressFired = true;
        KeyPressTarget pressTarget = (KeyPressTarget) adapter.keyPressListener;
        if (pressTarget != null) {
            pressTarget.onKeyPress(this.view, this.touchListener.position, true);
        }
        // It re-posts itself, so only removing the handler's callbacks stops the repeat.
        KeyboardAdapter.getHandler(adapter).postDelayed(this, REPEAT_DELAY);
    }
}
