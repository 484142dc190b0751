/*
 * Bound to one key's view and its holder, this turns each click into a single press on the
 * adapter's key-press listener, at the index holder.c() minus owner.d() and with longPress false.
 */
package app.keyboard.ui;

import android.view.View;

import app.tv.core.keyboard.callback.KeyPressTarget;

// A click (touch or OK) on a key presses it.
public class KeyItemClickListener
        implements View.OnClickListener {
    public final KeyboardAdapter owner;
    public final b.c.a.a.a.e holder;

    public KeyItemClickListener(final KeyboardAdapter owner, final b.c.a.a.a.e holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(final View view) {
        KeyPressTarget pressTarget = (KeyPressTarget) this.owner.keyPressListener;
        // With no listener set, the click is dropped.
        if (pressTarget != null) {
            pressTarget.onKeyPress(view, this.holder.c() - this.owner.d(), false);
        }
    }
}
