// Stand-in for the obfuscated screen-scaling helper: see README, "Stand-ins".
package a.b.g;

import android.view.View;
import android.view.ViewGroup;

import org.sopcast.android.SopApplication;

// Sizes are given for a 1920-wide screen.
public class s {
    public static int c(int n) {
        return Math.round(n * SopApplication.getContext().getResources().getDisplayMetrics().widthPixels / 1920f);
    }

    // margins: x left and right, y top and bottom
    public static void a(View view, int x, int y) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(c(x), c(y), c(x), c(y));
        }
    }
}
