/*
 * Checks what the user centre shows for signed-in accounts: days or hours left, or the demo notice
 * with no limit. It also checks that logout clears the stored login, exits the process and leaves
 * the next start at the login page.
 */
package org.sopcast.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import app.tv.core.AppSettings;
import app.tv.core.Constants;
import app.tv.core.data.AuthStore;
import app.tv.core.util.Prefs;
import app.ui.login.LoginFragment;
import app.ui.login.UserCenterFragment;

import com.max497.xtreme.R;

import org.junit.Test;

import java.security.Permission;

public class UserCenterTest extends AppTest {

    @Test
    public void showsTheAccountWithDaysOrHoursLeft() throws Exception {
        launch();
        signIn("alice@tv", "secret1");
        UserCenterFragment centre = user().userCenterPage;
        assertEquals("alice", centre.username.getText().toString());
        assertEquals(activity.getString(R.string.user_status_enabled), centre.userStatus.getText().toString());
        // The first account has 3 days left; the second, signed in over it, has only 5 hours and
        // is shown with the hours string.
        assertEquals(String.format(activity.getString(R.string.service_expire_info), 3), centre.expireNotice.getText().toString());
        submit("bob@tv", "secret2");
        // Waits until the stored account is the new one, since the first sign-in is still held in
        // AuthStore.
        waitFor(() -> AuthStore.authInfo.user.user_name.equals("bob@tv"));
        assertEquals(String.format(activity.getString(R.string.service_expire_info_hours), 5), centre.expireNotice.getText().toString());
    }

    @Test
    public void demoServiceShowsItsNoticeAndNoLimit() throws Exception {
        launch();
        signIn("demo@tv", "secret5");
        UserCenterFragment centre = user().userCenterPage;
        assertEquals(activity.getString(R.string.demo_service), centre.expireNotice.getText().toString());
        assertEquals(activity.getString(R.string.nolimit), centre.expireTime.getText().toString());
    }

    @Test
    public void logoutForgetsTheLoginSoTheNextStartShowsTheLoginPage() throws Exception {
        launch();
        signIn("alice@tv", "secret1");
        SecurityManager previous = System.getSecurityManager();
        // Lets every other permission through but turns System.exit into a SecurityException, so
        // the logout's exit ends the click instead of the test JVM; finally restores the previous
        // manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            user().userCenterPage.logoutButton.performClick();
            fail("logout exits");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // After logout the account is gone, the login type is back to 0 and the pager stands at
        // the login tab.
        assertNull(AuthStore.authInfo);
        assertEquals(0, Prefs.getInt(Constants.LOGIN_TYPE, 0));
        assertEquals(LoginFragment.ga(0), LoginFragment.pa());
        assertEquals(LoginFragment.ga(2), AppSettings.usernameSuffix);
        assertEquals(Constants.LOGIN_TAB_INDEX, activity.mainPager.getCurrentItem());
        controller.pause().stop().destroy();
        launch();
        waitFor(() -> false);
        assertNull(AuthStore.authInfo);
        // With no login kept, the next start makes no sign-in and shows the first login tab.
        assertEquals((int) Constants.tabPositions[0], user().loginPager.getCurrentItem());
    }
}
