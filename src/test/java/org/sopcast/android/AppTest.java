/*
 * Base class for the Robolectric tests. setUp resets the app's shared static fields and the HTTP
 * cache before every test; launch then builds and shows the activity, and the helpers drive it
 * through key events, the login form and sign-in waits. Subclasses call launch first, then signIn
 * or submit as the test needs.
 */
package org.sopcast.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.tv.core.data.AppConfig;
import app.tv.core.data.AuthStore;
import app.tv.core.data.ChannelRepository;
import app.tv.core.data.DataCleaner;
import app.tv.core.data.EpgStore;
import app.ui.fragment.LiveMenuFragment;
import app.ui.fragment.UserFragment;
import app.ui.fragment.VodFragment;
import app.ui.login.LoginFragment;

import com.lzy.okgo.db.CacheManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import standin.StandInServer;
import standin.StartApp;

// Starts the stand-in server once, points the app at it and launches SopCast as the start command does.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public abstract class AppTest {
    /**
     * Static, so one server is shared by all AppTest subclasses in the JVM; the null check in
     * setUp starts it only for the first test.
     */
    static StandInServer server;
    ActivityController<SopCast> controller;
    SopCast activity;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = StandInServer.start(new File("stubs/server/data"));
        }
        // the app's static state lives as long as the JVM
        DataCleaner.clear();
        ChannelRepository.clear();
        EpgStore.epgMap = new HashMap<>();
        AuthStore.authInfo = null;
        AppConfig.updateInfo = null;
        // Empties the OkGo cache so that a response stored by an earlier test is not served again.
        CacheManager.CacheManagerHolder.instance.clear();
        SopCast.restrictedUnlocked = false;
        SopCast.playing = null;
        LiveMenuFragment.favToastCount = 0;
        LiveMenuFragment.restrictedToastCount = 0;
        VodFragment.searchOpen = false;
        VodFragment.restrictedHintCount = 0;
        // One login test sets this property; clearing it here keeps it from reaching later tests.
        System.clearProperty("okgo.connectTo");
        StartApp.pointAt(server);
    }

    SopCast launch() {
        controller = Robolectric.buildActivity(SopCast.class).setup();
        activity = controller.get();
        // Runs the tasks queued on the paused main looper during setup, so the pages are built
        // before the test looks at them.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        StartApp.waitFor(condition);
    }

    static boolean press(View view, int keyCode) {
        // Sends only ACTION_DOWN, with no matching ACTION_UP, and returns whether the view tree
        // handled it.
        boolean handled = view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        idle();
        return handled;
    }

    UserFragment user() {
        return (UserFragment) activity.pagerAdapter.userPage;
    }

    LoginFragment login() {
        return user().loginPage;
    }

    // types the name and password and submits them as the login page's button does
    void submit(String name, String password) {
        login().usernameInput.setText(name);
        login().passwordInput.setText(password);
        login().submitButton.performClick();
        idle();
    }

    // a sign-in that succeeds, with all the content it loads
    void signIn(String name, String password) throws InterruptedException {
        submit(name, password);
        // A sign-in counts as complete only when all four stores are filled: live groups, EPG,
        // channel groups and update info.
        waitFor(() -> DataCleaner.groups.size() > 0 && !EpgStore.epgMap.isEmpty() && ChannelRepository.groups.size() > 0
                && AppConfig.updateInfo != null);
    }
}
