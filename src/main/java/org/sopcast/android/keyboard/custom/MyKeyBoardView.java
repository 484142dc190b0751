/*
 * Shows an on-screen keyboard as a RecyclerView grid and turns key presses into edits of the
 * attached EditText. The constructor builds the key list, gives the space key two columns and
 * hands the list to KeyboardAdapter with a KeyboardContainer. Presses come back through
 * onKeyPress, which inserts text, toggles case or calls deleteChar and then tells the optional
 * listener. Typing and deleting do nothing until setEditText has been called.
 */
package org.sopcast.android.keyboard.custom;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.keyboard.ui.KeyboardAdapter;
import app.tv.core.keyboard.callback.KeyPressTarget;
import app.tv.core.keyboard.callback.KeyboardContainer;
import app.tv.core.keyboard.model.KeyItem;

import java.util.ArrayList;
import java.util.List;

// The on-screen keyboard: a grid of KeyItems, 7 keys a row: a-z . - / 1-9 0 / shift, space (2 wide), delete.
// It types into the EditText given by setEditText, at the cursor.
public class MyKeyBoardView extends RecyclerView implements KeyPressTarget {
    public static final int COLUMNS = 7;
    /**
     * The 41 keys fill 6 rows of 7: the 28 letters and punctuation keys make 4 rows, 1 to 7 the
     * fifth, and 8, 9, 0, shift, the 2-wide space and delete the sixth (3 + 1 + 2 + 1 = 7).
     */
    public List<KeyItem> keys = new ArrayList<>();
    public KeyboardAdapter adapter;
    public EditText editText;
    public OnKeyClickListener onKeyClickListener;

    public interface OnKeyClickListener {
        void onKeyClick(View view, KeyItem key);
    }

    public MyKeyBoardView(Context context) {
        this(context, null);
    }

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (char c = 'a'; c <= 'z'; c++) {
            keys.add(new KeyItem(String.valueOf(c), 6));
        }
        keys.add(new KeyItem(".", 8));
        keys.add(new KeyItem("-", 8));
        for (char c = '1'; c <= '9'; c++) {
            keys.add(new KeyItem(String.valueOf(c), 0));
        }
        keys.add(new KeyItem("0", 0));
        keys.add(new KeyItem("", 5));
        keys.add(new KeyItem(" ", 9));
        keys.add(new KeyItem("", 4));
        GridLayoutManager layoutManager = new GridLayoutManager(context, COLUMNS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Only the type 9 key spans two columns; spans are read from the same list the
                // adapter shows, so reordering keys changes the layout.
                return keys.get(position).type == 9 ? 2 : 1;
            }
        });
        setLayoutManager(layoutManager);
        // With no item animator, the full-range change that shift triggers redraws the keys at
        // once instead of animating each one.
        setItemAnimator(null);
        KeyboardContainer container = new KeyboardContainer(this);
        adapter = new KeyboardAdapter(context, keys, container, this, container);
        setAdapter(adapter);
    }

    // this keyboard types into it: no system keyboard
    public void setEditText(EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        this.onKeyClickListener = listener;
    }

    // a touched key takes the focus, so the remote goes on from it
    public static void handleKeyTouch(MyKeyBoardView view, View key, int position) {
        if (view != null && position >= 0 && position < view.keys.size()) {
            key.requestFocus();
        }
    }

    // longPress: a held delete key repeats
    @Override
    public void onKeyPress(View view, int position, boolean longPress) {
        if (position < 0 || position >= keys.size()) {
            return;
        }
        KeyItem key = keys.get(position);
        // Delete runs on short and long presses alike, so a held key keeps removing characters;
        // any other long press ends at the return below with no edit and no listener call.
        if (key.type == 3 || key.type == 4) {
            deleteChar();
        } else if (longPress) {
            return;
        } else if (key.type == 5) {
            // shift: the letters change case, the shift key its look
            adapter.isUpperCase = !adapter.isUpperCase;
            for (KeyItem k : keys) {
                // Letter keys are type 6, one of the four recased types; digits (type 0) and the
                // punctuation keys (type 8) keep their value.
                if (k.type == 1 || k.type == 2 || k.type == 6 || k.type == 7) {
                    k.value = adapter.isUpperCase ? k.value.toUpperCase() : k.value.toLowerCase();
                }
            }
            adapter.notifyItemRangeChanged(0, keys.size());
        } else if (editText != null) {
            // A missing selection reads as -1 and is clamped to 0. Otherwise the key's text
            // replaces the selection: selection 2..5 of "abcdefg" with "x" gives "abxfg".
            int start = Math.max(Math.min(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
            int end = Math.max(Math.max(editText.getSelectionStart(), editText.getSelectionEnd()), 0);
            editText.getText().replace(start, end, key.value);
        }
        if (!longPress && onKeyClickListener != null) {
            onKeyClickListener.onKeyClick(view, key);
        }
    }

    // the selection, or the char before the cursor
    public void deleteChar() {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // With the cursor at 3 in "abcd" and no selection, start equals end, so the second branch
        // removes "c" and leaves "abd". At 0, or with no cursor (-1), nothing is removed.
        int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
        int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
        if (start >= 0 && start != end) {
            text.delete(start, end);
        } else if (end > 0) {
            text.delete(end - 1, end);
        }
    }
}
