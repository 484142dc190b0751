package app.tv.core.data;

import app.tv.core.util.LimitedCache;

// Caches that the app saves into SopCast.diskCache.
public class CacheStore {
    public static final String TAG = "CacheStore";
    /**
     * At most 100 and 1000 entries; the one inserted first goes first.
     */
    public static LimitedCache<String, String> primaryCache = new LimitedCache<>(100);
    public static LimitedCache<String, String> secondaryCache = new LimitedCache<>(1000);
}
