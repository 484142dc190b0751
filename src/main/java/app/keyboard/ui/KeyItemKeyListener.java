/*
 * Handles remote keys on one key view. A held centre or Enter on a key whose holder's g is 3 or 4
 * becomes repeated long presses, and every other key event is left to the view.
 */
package app.keyboard.ui;

import android.view.KeyEvent;
import android.view.View;

import app.tv.core.keyboard.callback.KeyPressTarget;

// Remote keys on a key: holding OK on a delete key repeats the delete, as a long touch does.
public class KeyItemKeyListener
        implements View.OnKeyListener {
    public final KeyboardAdapter owner;
    public final b.c.a.a.a.e holder;

    public KeyItemKeyListener(final KeyboardAdapter owner, final b.c.a.a.a.e holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        // Only ACTION_DOWN events with a repeat count above zero pass. The first down of a hold
        // (count 0) and the up therefore fall through to the normal click, while each later repeat
        // (count 1, 2, 3…) fires one more long press.
        if ((this.holder.g == 3 || this.holder.g == 4) && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() > 0
                && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            KeyPressTarget pressTarget = (KeyPressTarget) this.owner.keyPressListener;
            if (pressTarget != null) {
                pressTarget.onKeyPress(view, this.holder.c() - this.owner.d(), true);
            }
            // Returning true consumes the repeat, so the view's default handling doesn't also act
            // on it.
            return true;
        }
        return false;
    }
}
