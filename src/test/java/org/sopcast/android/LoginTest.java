/*
 * Exercises the login page against the local server and reads each outcome from the LOGIN_RESULT
 * preference. 0 means success; negative codes mark a wrong password, a disabled or expired
 * account, missing input, no server answer and an unknown user, each paired with its error text.
 * The tests also cover the length check that stops a request, device login, and signing in again
 * on the next start.
 */
package org.sopcast.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import app.tv.core.AppSettings;
import app.tv.core.Constants;
import app.tv.core.data.AuthStore;
import app.tv.core.util.Prefs;
import app.ui.login.LoginFragment;

import com.max497.xtreme.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    static int result() {
        // -65535 means no result is stored yet, so a wait can tell when the first answer arrives.
        return Prefs.getInt(Constants.LOGIN_RESULT, -65535);
    }

    @Test
    public void knownUserReachesTheUserCentre() throws Exception {
        launch();
        signIn("alice@tv", "secret1");
        assertEquals(0, result());
        assertEquals("alice@tv", AuthStore.authInfo.user.user_name);
        assertEquals((int) Constants.tabPositions[1], user().loginPager.getCurrentItem());
        // The user centre shows the account name without its @tv part.
        assertEquals("alice", user().userCenterPage.username.getText().toString());
    }

    @Test
    public void errorsShowTheirMessages() throws Exception {
        launch();
        submit("alice@tv", "wrong");
        // Waits for any result, since none was stored before; the later waits name their code
        // because the previous code stays stored.
        waitFor(() -> result() != -65535);
        assertEquals(-10, result());
        assertEquals(activity.getString(R.string.password_err), login().errorView.getText().toString());
        submit("dave@tv", "secret4");
        waitFor(() -> result() == -12);
        assertEquals(activity.getString(R.string.disabled_or_expired_err), login().errorView.getText().toString());
        // a device without an id sends neither a name nor an id
        login().deviceLoginButton.performClick();
        waitFor(() -> result() == -2);
        assertEquals(activity.getString(R.string.no_input_data_err), login().errorView.getText().toString());
        // no answer: the server set points at a port where nothing listens
        AppSettings.primaryServer = "http://127.0.0.1:1/signin";
        submit("alice@tv", "secret1");
        waitFor(() -> result() == -1);
        assertEquals(activity.getString(R.string.server_err), login().errorView.getText().toString());
        // A failed sign-in leaves AuthStore.authInfo null.
        assertNull(AuthStore.authInfo);
    }

    @Test
    public void unknownUserWalksTheServerSetsAndEndsInTheDialog() throws Exception {
        // the first server set of the code, reached on this machine through okgo.connectTo
        for (int i = 0; i < 4; i++) {
            LoginFragment.ss(new String[]{"Y21WbmFYTjBaWEp3TW5BPQ==", "WVhWMGFIQXljQT09", "WVhVzAChTsuzHKi2", "Y0hOd2NESnc="}[i], LoginFragment.ga(i));
        }
        // Gives OkGo the local server's host and port by cutting the scheme off its base URL;
        // setUp clears the property again.
        System.setProperty("okgo.connectTo", server.base().substring("http://".length()));
        launch();
        submit("nobody@tv", "secret9");
        // An unknown user ends in the login dialog with result -11.
        waitFor(() -> SopCast.loginDialog.isShowing());
        assertTrue(SopCast.loginDialog.isShowing());
        assertEquals(-11, result());
        assertEquals(LoginFragment.ga(0), AppSettings.primaryServer);
        assertEquals(LoginFragment.ga(0), LoginFragment.pa());
    }

    @Test
    public void shortOrEmptyUserNameSendsNothing() throws Exception {
        launch();
        submit("abc", "secret1");
        // 4 is filled into the message as the minimum length, so a three-letter name is refused
        // before any request.
        assertEquals(String.format(activity.getString(R.string.username_too_short), 4), ShadowToast.getTextOfLatestToast());
        // the toast gives the button back for another try
        assertTrue(login().submitButton.isEnabled());
        submit("", "secret1");
        assertEquals(activity.getString(R.string.username_cannot_blank), ShadowToast.getTextOfLatestToast());
        // After a wait on a condition that never holds, the result is still the unset default, so
        // neither try stored a login result.
        waitFor(() -> false);
        assertEquals(-65535, result());
    }

    @Test
    public void deviceLoginAndSignInAgainAtStart() throws Exception {
        launch();
        // With an Android ID set, the device button signs in and stores login type 2.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-123");
        login().deviceLoginButton.performClick();
        waitFor(() -> AuthStore.authInfo != null);
        assertEquals("box-1@tv", AuthStore.authInfo.user.user_name);
        assertEquals(2, Prefs.getInt(Constants.LOGIN_TYPE, 0));
        controller.pause().stop().destroy();
        AuthStore.authInfo = null;
        // The kept login lets the next start sign in again without the form and open the user
        // centre tab.
        launch();
        waitFor(() -> AuthStore.authInfo != null);
        assertNotNull(AuthStore.authInfo);
        assertEquals((int) Constants.tabPositions[1], user().loginPager.getCurrentItem());
    }
}
