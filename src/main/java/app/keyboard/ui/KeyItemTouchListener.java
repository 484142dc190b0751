/*
 * Routes touches on one key view. When the holder's g is 3 or 4, the whole gesture goes to a new
 * KeyTouchListener for that index. Otherwise a touch down tells the keyboard view which key was
 * touched, and the event is not consumed.
 */
package app.keyboard.ui;

import android.view.MotionEvent;
import android.view.View;

import app.tv.core.keyboard.callback.KeyboardContainer;

import org.sopcast.android.keyboard.custom.MyKeyBoardView;

// Touch on a key: delete keys go to KeyTouchListener (repeat while held), the others click as usual.
public class KeyItemTouchListener
        implements View.OnTouchListener {
    public final KeyboardAdapter owner;
    public final b.c.a.a.a.e holder;

    public KeyItemTouchListener(final KeyboardAdapter owner, final b.c.a.a.a.e holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        // The same index the click and key listeners pass: holder.c() minus owner.d().
        int position = this.holder.c() - this.owner.d();
        if (this.holder.g == 3 || this.holder.g == 4) {
            // KeyTouchListener's result decides whether this event is consumed.
            return new KeyTouchListener(this.owner, this.holder, position).onTouch(view, motionEvent);
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardContainer container = (KeyboardContainer) this.owner.keyboardListener;
            if (container != null) {
                MyKeyBoardView.handleKeyTouch(container.keyboardView, view, position);
            }
        }
        // Returning false lets the view's own touch handling run, so its click still fires on
        // release.
        return false;
    }
}
