/*
 * Checks the main activity right after launch: four pages, all resumed, the first one current and
 * both login buttons shown. It then checks that the menu buttons turn the pager and that the D-pad
 * moves between a menu button and its page.
 */
package org.sopcast.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import app.ui.fragment.LiveMenuFragment;
import app.ui.fragment.SettingFragment;
import app.ui.fragment.UserFragment;
import app.ui.fragment.VodFragment;

import org.junit.Test;

public class SopCastTest extends AppTest {

    @Test
    public void startShowsTheMenuAndTheFourPages() {
        launch();
        assertEquals(4, activity.pagerAdapter.getCount());
        assertTrue(activity.pages.get(0) instanceof LiveMenuFragment);
        assertTrue(activity.pages.get(1) instanceof VodFragment);
        assertTrue(activity.pages.get(2) instanceof SettingFragment);
        assertTrue(activity.pagerAdapter.userPage instanceof UserFragment);
        for (int i = 0; i < 4; i++) {
            assertTrue(activity.pages.get(i).isResumed());
        }
        assertEquals(0, activity.mainPager.getCurrentItem());
        assertEquals(View.VISIBLE, login().deviceLoginButton.getVisibility());
        assertEquals(View.VISIBLE, login().usernameLoginButton.getVisibility());
    }

    @Test
    public void menuButtonsTurnThePagesAndTheDpadGoesInAndOut() {
        launch();
        activity.vodNavButton.performClick();
        assertEquals(1, activity.mainPager.getCurrentItem());
        // Focus alone turns the pager to page 2, without a click.
        activity.settingNavButton.requestFocus();
        assertEquals(2, activity.mainPager.getCurrentItem());
        SettingFragment settings = (SettingFragment) activity.pages.get(2);
        // Right from the menu button enters the page at its first focus view, and left from there
        // returns to the button.
        press(activity.settingNavButton, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(settings.firstFocusView.hasFocus());
        press(settings.firstFocusView, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(activity.settingNavButton.hasFocus());
    }
}
