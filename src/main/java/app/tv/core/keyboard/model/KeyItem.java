package app.tv.core.keyboard.model;

import b.c.a.a.a.MultiItemEntity;

// A key of the on-screen keyboard. Types (KeyboardAdapter's view types): 0 digit, 1/6 letter, 2/7 letter "a"-style,
// 8 big char, 3/4 delete, 5 shift, 9 space.
public class KeyItem implements MultiItemEntity {
    public String value;
    public int type;

    public KeyItem(String value, int type) {
        this.value = value;
        this.type = type;
    }

    @Override
    public int getItemType() {
        // The type is the item type, so it picks the view type the adapter inflates.
        return type;
    }
}
