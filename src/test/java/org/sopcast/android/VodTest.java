/*
 * Robolectric tests of the video-on-demand page. start() launches the app, signs in and opens the
 * page, and the helpers reach RecyclerView rows through their view holders. The first test checks
 * that choosing a top category narrows the groups, that a restricted group shows a toast and keeps
 * the item list hidden, and that picking an item plays its URL. The second drives the on-screen
 * keyboard: typed letters narrow the search, holding delete erases, and the search button hides
 * the keyboard again.
 */
package org.sopcast.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fragment.VodFragment;

import com.max497.xtreme.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class VodTest extends AppTest {
    VodFragment vod;

    void start() throws Exception {
        launch();
        signIn("alice@tv", "secret1");
        activity.vodNavButton.performClick();
        idle();
        // The page at index 1 is cast to VodFragment, so the cast fails if the page order changes.
        vod = (VodFragment) activity.pages.get(1);
    }

    static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that has not been laid out, so
        // this needs the row bound after idle().
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(RecyclerView list, int position) {
        item(list, position).performClick();
        idle();
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void categoriesNarrowTheGroupsAndGroupsShowTheirItems() throws Exception {
        start();
        // Before any filter the served data gives three top categories, three groups and four
        // items.
        assertEquals(3, count(vod.groupL1List));
        assertEquals(3, count(vod.groupList));
        assertEquals(4, count(VodFragment.channelList));
        // Category 2 holds a single restricted group, so selecting it leaves one group, shows the
        // restriction toast and keeps the item list hidden.
        click(vod.groupL1List, 2);
        assertEquals(1, count(vod.groupList));
        assertEquals(View.GONE, VodFragment.channelList.getVisibility());
        assertEquals(activity.getString(R.string.Click_Restricted_Group), ShadowToast.getTextOfLatestToast());
        // the filter swaps the group adapter and keeps its view holders: a click opens the group shown
        ShadowToast.reset();
        click(vod.groupList, 0);
        assertEquals(View.GONE, VodFragment.channelList.getVisibility());
        assertEquals(activity.getString(R.string.Click_Restricted_Group), ShadowToast.getTextOfLatestToast());
        // Categories 1 and 0 each give, at group position 1, a group of three items.
        click(vod.groupL1List, 1);
        click(vod.groupList, 1);
        assertEquals(3, count(VodFragment.channelList));
        click(vod.groupL1List, 0);
        click(vod.groupList, 1);
        assertEquals(3, count(VodFragment.channelList));
        click(VodFragment.channelList, 0);
        // The stream URL is read back through the Robolectric shadow of the video view.
        assertEquals("http://localhost/vod/1201.ts", shadowOf(activity.videoView).getVideoURIString());
    }

    @Test
    public void theKeyboardTypesNarrowsAndDeletesWhileHeld() throws Exception {
        start();
        vod.searchBtn.performClick();
        idle();
        assertEquals(View.VISIBLE, vod.keyboardLayout.getVisibility());
        // a-z are the first keys
        click(vod.keyboardView, 'c' - 'a');
        click(vod.keyboardView, 'o' - 'a');
        assertEquals("co", vod.searchEt.getText().toString());
        // The text "co" matches one group and one item.
        assertEquals(1, count(vod.groupList));
        assertEquals(1, count(VodFragment.channelList));
        click(vod.keyboardView, 'n' - 'a');
        click(vod.keyboardView, 'v' - 'a');
        View delete = item(vod.keyboardView, count(vod.keyboardView) - 1);
        // "conv" has four characters, so the assertion below (length at most 1) needs at least
        // three deletions from a single 650 ms hold of main-looper time: one deletion per press
        // would fail.
        long down = SystemClock.uptimeMillis();
        // The down and up events share downTime, so they form one gesture, and 0,0 is the key's
        // own top-left corner.
        delete.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650));
        delete.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertTrue(vod.searchEt.getText().length() <= 1);
        // A second click on the search button closes the keyboard.
        vod.searchBtn.performClick();
        idle();
        assertEquals(View.GONE, vod.keyboardLayout.getVisibility());
        // message 105 puts the focus where VodFragment.focusArea says
        assertTrue(vod.searchBtn.hasFocus());
    }
}
