package app.tv.core;

// The version of this build, as the manifest gives it.
public class AppVersion {
    /**
     * Mutable statics, so code may set them at run time.
     */
    public static int versionCode = 1;
    public static String versionName = "1.0";
}
