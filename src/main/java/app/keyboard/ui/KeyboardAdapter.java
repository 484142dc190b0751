package app.keyboard.ui;

import a.b.g.s;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.tv.core.StringDecoder;
import app.tv.core.keyboard.model.KeyItem;
import app.tv.core.keyboard.util.KeyCharChecker;

import com.max497.xtreme.R;

import java.util.List;

public class KeyboardAdapter
        extends b.c.a.a.a.a_2 {
    public KeyboardAdapter.OnKeyboardListener keyboardListener;
    public KeyboardAdapter.OnKeyPressListener keyPressListener;
    public KeyboardAdapter.OnKeyboardStateListener itemListener;
    public boolean isUpperCase = false;
    public long downTime;
    public long eventTime;
    public long longPressDelay = 500L;
    public boolean longPressArmed = false;
    public boolean longPressFired = false;
    public Handler handler = new Handler();

    static {
        StringDecoder.decode("");
    }

    public KeyboardAdapter(Context context, List list, KeyboardAdapter.OnKeyboardListener keyboardListener, KeyboardAdapter.OnKeyPressListener keyPressListener, KeyboardAdapter.OnKeyboardStateListener itemListener) {
        super(list);
        this.keyboardListener = keyboardListener;
        this.keyPressListener = keyPressListener;
        this.itemListener = itemListener;
        this.a(0, R.layout.item_keyboard_num);
        this.a(9, R.layout.item_keyboard_img_num);
        this.a(7, R.layout.item_keyboard_alphabet_a);
        this.a(8, R.layout.item_keyboard_char_big);
        this.a(6, R.layout.item_keyboard_alphabet_normal);
        this.a(1, R.layout.item_keyboard_alphabet_normal);
        this.a(2, R.layout.item_keyboard_alphabet_a);
        this.a(5, R.layout.item_keyboard_img_alphabet);
        this.a(3, R.layout.item_keyboard_img_num);
        this.a(4, R.layout.item_keyboard_img_alphabet);
    }

    @Override
    public void a(b.c.a.a.a.e holder, Object item) {

        KeyItem k = (KeyItem) item;

        s.a(holder.o(), 3, 2);
        switch (holder.g) {
            case 0:
                holder.a(R.id.tv_kb, k.value);
                ((TextView) holder.o()).setTextSize(0, s.c(40));
                break;
            default:
                if (!isUpperCase) {
                    if (!KeyCharChecker.isEmpty(k.value) && isAllowedChar(k.value))
                        holder.a(R.id.tv_kb, k.value.toLowerCase());
                } else if (!KeyCharChecker.isEmpty(k.value) && isAllowedChar(k.value))
                    holder.a(R.id.tv_kb, k.value.toUpperCase());
                break;
            case 3:
                holder.c(R.id.tv_kb, R.drawable.iv_common_kb_delete_smaller);
                bindTouchListener(holder, holder.c(R.id.tv_kb), holder.c() - d());
                break;
            case 4:
                holder.c(R.id.tv_kb, R.drawable.iv_common_kb_delete_small);
                bindTouchListener(holder, holder.c(R.id.tv_kb), holder.c() - d());
                break;
            case 5:
                if (!isUpperCase) {
                 holder.c(R.id.tv_kb, R.drawable.iv_commom_kb_lowercase);
                    holder.b(R.id.tv_kb, R.drawable.selector_keyboard_key_alphabet);
                } else {
                  holder.c(R.id.tv_kb, R.drawable.iv_commom_kb_capital);
                    holder.b(R.id.tv_kb, R.drawable.shape_keyboard_alphabet_selected);
                }
                break;
            case 6:
                holder.a(R.id.tv_kb, k.value);
                break;
            case 7:
                holder.a(R.id.tv_kb, k.value);
                break;
            case 8:
                holder.a(R.id.tv_kb, k.value);
                break;
            case 9:
                holder.c(R.id.tv_kb, R.drawable.iv_commom_kb_space);
                break;

        }

        holder.c(R.id.tv_kb).setOnTouchListener(new KeyItemTouchListener(this, holder));
        holder.c(R.id.tv_kb).setOnKeyListener(new KeyItemKeyListener(this, holder));
        holder.c(R.id.tv_kb).setOnClickListener(new KeyItemClickListener(this, holder));

    }

    public void reset() {
    }
    public final void bindTouchListener(b.c.a.a.a.e holder, View view, int position) {
        view.setOnTouchListener(new KeyTouchListener(this, holder, position));
    }
    public static boolean isLongPressed(KeyboardAdapter adapter) {
        return adapter.eventTime - adapter.downTime >= adapter.longPressDelay;
    }
    public static long setEventTime(KeyboardAdapter adapter, long time) {
        adapter.eventTime = time;
        return time;
    }
    public static long setDownTime(KeyboardAdapter adapter, long time) {
        adapter.downTime = time;
        return time;
    }
    public static Handler getHandler(KeyboardAdapter adapter) {
        return adapter.handler;
    }

    public static Context contextOf(KeyboardAdapter adapter) {
        return adapter.t;
    }

    public final boolean isAllowedChar(String str) {
        String ps_AllowedKeys = StringDecoder.decode("");
        return ps_AllowedKeys.contains(str.toLowerCase());
    }

    public interface OnKeyboardStateListener {
    }

    public interface OnKeyPressListener {
    }

    public interface OnKeyboardListener {
    }
}
