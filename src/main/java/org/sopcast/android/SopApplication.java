/*
 * Keeps the running Application in a static field, so code without a context can still reach the
 * application context.
 */
package org.sopcast.android;

import android.app.Application;
import android.content.Context;

public class SopApplication extends Application {
    public static SopApplication instance;

    /**
     * Works only after onCreate has set instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
