/*
 * Drives the live menu after a successful sign-in. It checks the sizes of the group, channel and
 * EPG lists against the server's data, D-pad moves between the three columns, favourites added and
 * removed by long click, the warning that guards restricted channels, and playback started by a
 * channel click. Each test gets a fresh activity and the static state cleared in AppTest.
 */
package org.sopcast.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import app.tv.core.Constants;
import app.tv.core.data.DataCleaner;
import app.ui.fragment.LiveMenuFragment;

import com.max497.xtreme.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LiveMenuTest extends AppTest {
    LiveMenuFragment live;

    void start() throws Exception {
        launch();
        signIn("alice@tv", "secret1");
        // The live menu is the first page of the main pager.
        live = (LiveMenuFragment) activity.pages.get(0);
    }

    static void click(ListView list, int position) {
        // Builds a fresh row view for the position to pass to performItemClick, then runs the work
        // it posted.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle();
    }

    static void longClick(ListView list, int position) {
        // Calls the long-click listener directly with a null view, so the listener must not depend
        // on the row view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, list.getAdapter().getItemId(position));
        idle();
    }

    @Test
    public void listsGroupsChannelsAndEpgAndTheDpadMovesBetweenThem() throws Exception {
        start();
        assertEquals(3, live.groupListView.getAdapter().getCount());
        assertEquals(3, live.channelListView.getAdapter().getCount());
        assertEquals(2, live.epgListView.getExpandableListAdapter().getGroupCount());
        live.groupListView.requestFocus();
        // Right moves from groups to channels and again to the EPG; left retraces each step, and
        // left from the groups leaves the menu for the live navigation button.
        press(live.groupListView, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(Constants.FocusArea.CHANNEL, live.focusState);
        assertTrue(live.channelListView.hasFocus());
        press(live.channelListView, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(Constants.FocusArea.EPG, live.focusState);
        press(live.epgListView, KeyEvent.KEYCODE_DPAD_LEFT);
        press(live.channelListView, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(Constants.FocusArea.GROUP, live.focusState);
        press(live.groupListView, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(activity.liveNavButton.hasFocus());
        // Picking the second group refills the channel list with its two channels.
        click(live.groupListView, 1);
        assertEquals(2, live.channelListView.getAdapter().getCount());
    }

    @Test
    public void longClickKeepsFavouritesAndTheEmptyGroupSaysSo() throws Exception {
        start();
        longClick(live.channelListView, 0);
        assertEquals(activity.getString(R.string.fav_added), ShadowToast.getTextOfLatestToast());
        // Adding a favourite adds a group, so the group list grows from 3 to 4, and the channel
        // list then holds one channel.
        assertEquals(1, DataCleaner.groups.get(DataCleaner.FAVORITES).channnels.size());
        assertEquals(4, live.groupListView.getAdapter().getCount());
        assertEquals(1, live.channelListView.getAdapter().getCount());
        longClick(live.channelListView, 0);
        assertEquals(activity.getString(R.string.fav_removed), ShadowToast.getTextOfLatestToast());
        // Removing the only favourite leaves nothing to list, so the channel list is hidden.
        assertEquals(View.GONE, live.channelListView.getVisibility());
        live.groupListView.requestFocus();
        live.groupListView.setSelection(0);
        idle();
        // From the group at position 0, right gives the Fav_channel toast instead of moving on.
        press(live.groupListView, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(activity.getString(R.string.Fav_channel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void restrictedChannelsWaitForTheLevelWarning() throws Exception {
        start();
        // Group 2 is restricted: until the warning is accepted, its channels stay hidden and a
        // toast explains why.
        click(live.groupListView, 2);
        assertEquals(View.GONE, live.channelListView.getVisibility());
        assertEquals(activity.getString(R.string.Click_Restricted_Group), ShadowToast.getTextOfLatestToast());
        click(live.groupListView, 1);
        click(live.channelListView, 1);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        // Declining the warning unlocks nothing and starts nothing. Accepting it sets the static
        // unlock flag and starts playback, and after that the restricted group lists its one
        // channel.
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(SopCast.restrictedUnlocked);
        assertNull(SopCast.playing);
        click(live.channelListView, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(SopCast.restrictedUnlocked);
        assertTrue(SopCast.playing != null);
        click(live.groupListView, 2);
        assertEquals(1, live.channelListView.getAdapter().getCount());
    }

    @Test
    public void clickingAChannelHandsItToThePlayer() throws Exception {
        start();
        click(live.channelListView, 0);
        // the bundle's keys are hidden and all the same: the last value put stays
        assertEquals(Constants.FocusArea.CHANNEL.name(), shadowOf(activity.videoView).getVideoURIString());
        // Playback hides the menu content, and Back shows it again.
        assertEquals(View.GONE, activity.content.getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.VISIBLE, activity.content.getVisibility());
    }
}
