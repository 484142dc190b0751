package app.tv.core;

public class Constants {
    /**
     * Which part of a page holds the focus; ChannelAdapter sets CHANNEL before it starts playing.
     */
    public enum FocusArea {
        DEFAULT, SEARCH_PANEL, GROUP_LIST, GROUP, CHANNEL, EPG
    }

    public static class StreamInfo {
        public enum Mode {
            LIVE, VOD
        }

        /**
         * Shared by all pages: LIVE until a start of play sets it, as ChannelAdapter sets VOD.
         */
        public static Mode mode = Mode.LIVE;
    }

    // Prefs keys
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String LOGIN_TYPE = "login_type";
    public static final String LOGIN_RESULT = "login_result";
    public static final String DEVICE_ID = "device_id";

    // pages of the user pager: login, user centre
    public static final Integer[] tabPositions = {0, 1};
    // the user page of the main pager
    public static final int LOGIN_TAB_INDEX = 3;
}
