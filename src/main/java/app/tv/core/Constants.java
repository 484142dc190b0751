package app.tv.core;

public class Constants {
    public enum FocusArea {
        DEFAULT, SEARCH_PANEL, GROUP_LIST, GROUP, CHANNEL, EPG
    }

    public static class StreamInfo {
        public enum Mode {
            LIVE, VOD
        }

        public static Mode mode = Mode.LIVE;
    }

    // Prefs keys
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String LOGIN_TYPE = "login_type";
    public static final String LOGIN_RESULT = "login_result";
    public static final String KEY_A = USERNAME;
    public static final String KEY_B = PASSWORD;
    public static final String KEY_C = LOGIN_TYPE;
    public static final String KEY_F = LOGIN_RESULT;
    public static final String KEY_G = "device_id";

    // pages of the user pager: login, user centre
    public static final Integer[] tabPositions = {0, 1};
    // the user page of the main pager
    public static final int LOGIN_TAB_INDEX = 3;
}
