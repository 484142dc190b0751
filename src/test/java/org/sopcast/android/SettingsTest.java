/*
 * Checks the setting rows after a launch with or without sign-in. A click moves a row to its next
 * choice and stores it in Prefs, the player change restarts what plays, clearing data empties the
 * live and VOD menus, and the update and about dialogs show their text and close. The auto-start
 * choice is also followed into a boot broadcast that opens the activity.
 */
package org.sopcast.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.tv.core.StringDecoder;
import app.tv.core.data.DataCleaner;
import app.tv.core.util.Prefs;
import app.ui.fragment.LiveMenuFragment;
import app.ui.fragment.SettingFragment;
import app.ui.fragment.VodFragment;

import com.max497.xtreme.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

public class SettingsTest extends AppTest {
    SettingFragment settings;

    void start(boolean signIn) throws Exception {
        launch();
        if (signIn) {
            signIn("alice@tv", "secret1");
        }
        // The settings page is the third page of the main pager.
        settings = (SettingFragment) activity.pages.get(2);
    }

    @Test
    public void rowsCycleTheirChoiceAndAutoStartOpensTheAppAtBoot() throws Exception {
        start(false);
        settings.autoStartBg.performClick();
        assertEquals(activity.getString(R.string.auto_start_on), settings.autoStartText.getText().toString());
        assertTrue(Prefs.getBoolean(StringDecoder.decode(""), false));
        Application app = RuntimeEnvironment.getApplication();
        // Once auto-start is stored, a boot broadcast makes the app start the SopCast activity.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(SopCast.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        settings.serverBg.performClick();
        assertEquals(activity.getString(R.string.server_bk), settings.serverText.getText().toString());
        // One click on the server row shows the backup choice and stores 1.
        assertEquals(1, Prefs.getInt(StringDecoder.decode(""), 0));
        // the player choice restarts the stream that plays
        SopCast.playing = new android.os.Bundle();
        SopCast.playing.putString(StringDecoder.decode(""), "http://localhost/live/101.ts");
        // Pausing first means the START state seen afterwards comes from the restart, not from
        // earlier playback.
        activity.videoView.pause();
        settings.playerBg.performClick();
        idle();
        assertEquals(activity.getString(R.string.player_exo), settings.playerText.getText().toString());
        assertEquals(ShadowVideoView.START, shadowOf(activity.videoView).getCurrentVideoState());
    }

    @Test
    public void clearDataEmptiesTheLiveAndVodLists() throws Exception {
        start(true);
        settings.clearDataBg.performClick();
        idle();
        // Clearing data empties the group list and hides both menus, yet the disk cache file still
        // exists afterwards.
        assertTrue(DataCleaner.groups.isEmpty());
        assertEquals(View.GONE, ((LiveMenuFragment) activity.pages.get(0)).liveMenuLayout.getVisibility());
        assertEquals(View.GONE, ((VodFragment) activity.pages.get(1)).vodMenu.getVisibility());
        assertEquals(activity.getString(R.string.done), ShadowToast.getTextOfLatestToast());
        assertTrue(SopCast.diskCache.file.exists());
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    @Test
    public void newerReleaseOpensTheUpdateDialog() throws Exception {
        start(true);
        // The update info loaded at sign-in names a newer release, so its dialog is already open,
        // showing the version and notes.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(message(update).contains("1.1"));
        assertTrue(message(update).contains("Faster channel switching"));
        update.findViewById(R.id.dialog_negative).performClick();
        assertFalse(update.isShowing());
        // The dialog can be opened again by hand after it was dismissed.
        settings.showUpdateDialog();
        Dialog again = ShadowDialog.getLatestDialog();
        // the file name is cut from the URL at a hidden separator (empty here): the download stops before its request
        assertThrows(StringIndexOutOfBoundsException.class, () -> again.findViewById(R.id.dialog_positive).performClick());
    }

    @Test
    public void aboutShowsItsTextAndCloses() throws Exception {
        start(false);
        settings.aboutUsBg.performClick();
        // The about dialog's message view holds the about_us_text string, and its positive button
        // closes it.
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.about_us_text), message(about));
        about.findViewById(R.id.dialog_positive).performClick();
        assertFalse(about.isShowing());
    }
}
