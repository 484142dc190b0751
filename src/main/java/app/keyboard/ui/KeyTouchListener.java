package app.keyboard.ui;

import android.view.MotionEvent;
import android.view.View;

import com.max497.xtreme.R;

import app.tv.core.keyboard.callback.KeyPressTarget;
import app.tv.core.keyboard.callback.KeyboardContainer;

import org.sopcast.android.keyboard.custom.MyKeyBoardView;

public class KeyTouchListener
        implements View.OnTouchListener {
    public final KeyboardAdapter owner;
    public final b.c.a.a.a.e holder;
    public final int position;

    public KeyTouchListener(final KeyboardAdapter owner, final b.c.a.a.a.e holder, final int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        KeyboardAdapter adapter;
        KeyPressTarget pressTarget;
        KeyboardContainer container;
        KeyboardAdapter.setEventTime(this.owner, motionEvent.getEventTime());
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                KeyboardAdapter.setDownTime(this.owner, motionEvent.getDownTime());
                container = (KeyboardContainer) this.owner.keyboardListener;
                if (container != null) {
                    MyKeyBoardView.handleKeyTouch(container.keyboardView, view, this.holder.c() - this.owner.d());
                }

                this.holder.b(view.getId(), R.color.greySelectedText);
                KeyboardAdapter.getHandler(this.owner).postDelayed(new LongPressRunnable(this, view), this.owner.longPressDelay);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                KeyboardAdapter.getHandler(this.owner).removeCallbacksAndMessages(null);
                if (this.owner.longPressArmed) {
                    adapter = this.owner;
                    adapter.longPressArmed = false;
                    adapter.longPressFired = false;
                }

                this.holder.b(view.getId(), R.color.white);
                pressTarget = (KeyPressTarget) this.owner.keyPressListener;
                if (pressTarget != null) {
                    pressTarget.onKeyPress(view, this.position, false);
                }
                break;
            default:
                if (!this.owner.longPressArmed) {
                    this.owner.longPressArmed = KeyboardAdapter.isLongPressed(this.owner);
                }

                if (this.owner.longPressArmed && !this.owner.longPressFired) {
                    KeyboardAdapter.getHandler(this.owner).removeCallbacksAndMessages(null);
                    this.owner.longPressFired = true;
                    pressTarget = (KeyPressTarget) this.owner.keyPressListener;
                    if (pressTarget != null) {
                        pressTarget.onKeyPress(view, this.position, true);
                    }
                }
        }

        return true;
    }
}
