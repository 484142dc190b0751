/*
 * Reads and writes typed values in the private "settings" shared preferences, fetching them
 * through the application context on every call. Each write, removal and clear opens its own
 * editor and commits synchronously. Several puts in a row are therefore several separate writes.
 */
package app.tv.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.sopcast.android.SopApplication;

// The app's settings. A key that holds a value of another type reads as the default.
public class Prefs {
    public static long timeOffset = 0;

    static SharedPreferences sp() {
        return SopApplication.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int def) {
        try {
            return sp().getInt(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static boolean getBoolean(String key, boolean def) {
        try {
            return sp().getBoolean(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static String getString(String key, String def) {
        try {
            return sp().getString(key, def);
        } catch (ClassCastException e) {
            return def;
        }
    }

    public static void putInt(String key, int value) {
        // commit blocks the calling thread until the write finishes, unlike apply.
        sp().edit().putInt(key, value).commit();
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).commit();
    }

    public static void remove(String key) {
        sp().edit().remove(key).commit();
    }

    public static void clearAll() {
        // Removes every key in this preferences file, not only the ones named in Constants.
        sp().edit().clear().commit();
    }
}
