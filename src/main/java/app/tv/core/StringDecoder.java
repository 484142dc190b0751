package app.tv.core;

// The strings of the files are hidden from the reader; decode hands them on unchanged.
public class StringDecoder {
    /**
     * Returns its argument as it is, null included.
     */
    public static String decode(String s) {
        return s;
    }
}
