// The start command's host (a stand-in for an Android TV device): under Robolectric it starts the stand-in server,
// points the app's server settings at it, launches SopCast as Android would and saves pictures of the screen under target/.
// Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.user=alice@tv -Dstart.pass=secret1]
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.ui.login.LoginFragment;
import app.ui.fragment.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.sopcast.android.SopCast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class StartApp {

    // the server settings of the app, under the keys that LoginFragment.ss writes and restoreSettings reads
    public static void pointAt(StandInServer server) {
        LoginFragment.ss("Y21WbmFYTjBaWEp3TW5BPQ==", server.base() + "/signin");
        LoginFragment.ss("WVhWMGFIQXljQT09", server.base() + "/signin");
        LoginFragment.ss("WVhKeWIySmhjREp3", "@tv");
        LoginFragment.ss("Y0hOd2NESnc=", server.base() + "/signin");
    }

    // runs the main looper until the condition holds (answers of the server come from another thread)
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void picture(SopCast activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(new File("stubs/server/data"));
        try {
            pointAt(server);
            SopCast activity = Robolectric.buildActivity(SopCast.class).setup().get();
            waitFor(() -> false);
            picture(activity, "start");
            String user = System.getProperty("start.user");
            if (user != null) {
                LoginFragment login = ((UserFragment) activity.pagerAdapter.userPage).loginPage;
                login.usernameInput.setText(user);
                login.passwordInput.setText(System.getProperty("start.pass", ""));
                login.submitButton.performClick();
                waitFor(() -> false);
                picture(activity, "start-live");
                for (int page = 1; page < 4; page++) {
                    activity.menuButtons[page].performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    picture(activity, "start-page" + page);
                }
            }
            activity.userNavButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            picture(activity, "start-user");
            System.out.println("Pictures saved under target/: start.png, start-user.png" + (user != null ? ", start-live.png, start-page1..3.png" : ""));
        } finally {
            server.stop();
        }
    }
}
