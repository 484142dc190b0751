package app.tv.core.data;

import org.sopcast.android.beans.AuthInfo;

// The account of the last sign-in.
public class AuthStore {
    /**
     * Null until something sets it.
     */
    public static AuthInfo authInfo;
}
