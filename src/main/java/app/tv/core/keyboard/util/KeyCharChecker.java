/*
 * True for a null or zero-length string; a string of spaces counts as non-empty.
 */
package app.tv.core.keyboard.util;

public class KeyCharChecker {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
