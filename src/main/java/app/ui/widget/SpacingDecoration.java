/*
 * RecyclerView item decoration that gives every item the same fixed offsets on each side.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// The same space around every item of a list.
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public SpacingDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets of neighbouring items add up: with top 8 and bottom 8, two stacked items end up
        // 16 pixels apart.
        outRect.set(left, top, right, bottom);
    }
}
