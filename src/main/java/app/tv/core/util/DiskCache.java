package app.tv.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

// A small disk cache of the app: values put with a lifetime are written to one file on flush.
public class DiskCache {
    public final File file;
    public final HashMap<String, Object[]> entries = new HashMap<>();

    public DiskCache(File file) {
        this.file = file;
    }

    public void put(String key, Serializable value, int seconds) {
        // The entry is {expiry in ms, value}; the long multiply keeps long lifetimes from
        // overflowing an int.
        entries.put(key, new Object[]{System.currentTimeMillis() + seconds * 1000L, value});
    }

    public void flush() {
        // Each flush rewrites the whole file; an IOException is only printed, and the entries stay
        // in memory.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(entries);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
