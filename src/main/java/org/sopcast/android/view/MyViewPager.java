package org.sopcast.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// A pager that the menus turn: the D-pad moves the focus, not the page, and it does not swipe.
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false leaves arrow and tab keys to focus search, so they never turn the page.
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return false;
    }

    /**
     * Neither touch method takes a gesture, so pages change only through setCurrentItem.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
