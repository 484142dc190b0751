package app.tv.core.util;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

// A map that forgets its oldest entries past max.
public class LimitedCache<K, V> extends LinkedHashMap<K, V> implements Serializable {
    public final int max;

    public LimitedCache(int max) {
        this.max = max;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        // Checked after each put: once the map holds one more than max, the entry inserted first
        // is dropped.
        return size() > max;
    }
}
