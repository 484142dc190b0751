package app.tv.core;

import app.ui.login.LoginFragment;

/**
 * Static and mutable: a value set at run time is seen at once by every reader.
 */
public class AppSettings {
    // live menu
    public static boolean epgEnabledDefault = true;
    public static int favToastMax = 3;
    public static int restrictedToastMax = 3;

    // vod
    public static int channelColumns = 5;
    public static int maxRestrictedHints = 3;

    // settings page
    public static boolean autoStartDefault = false;
    public static boolean serverEnabled = true;
    public static int playerDefault = 0;
    public static boolean vodConnTypeEnabled = false;
    public static boolean aboutUsVisible = true;

    // user centre
    public static boolean showServicePeriod = true;
    public static boolean logoutEnabled = true;

    // login
    public static boolean onlineMode = true;
    public static String np;
    public static String ap;

    // the server set in use: the first set until restoreSettings() reads a saved one
    public static String primaryServer = LoginFragment.ga(0);
    /**
     * Each of the four is read once, when the class is first loaded.
     */
    public static String secondaryServer = LoginFragment.ga(1);
    public static String usernameSuffix = LoginFragment.ga(2);
    public static String extraServer = LoginFragment.ga(3);
}
