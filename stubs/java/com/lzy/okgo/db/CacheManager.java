// Stand-in for the okgo HTTP library (not served by a registry): see README, "Stand-ins".
package com.lzy.okgo.db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The answers kept for requests whose cache mode keeps them, by URL.
public class CacheManager {
    private final Map<String, Object> entries = new ConcurrentHashMap<>();

    public static class CacheManagerHolder {
        public static final CacheManager instance = new CacheManager();
    }

    public Object get(String key) {
        return entries.get(key);
    }

    public void put(String key, Object value) {
        entries.put(key, value);
    }

    public void clear() {
        entries.clear();
    }
}
