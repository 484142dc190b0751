// Stand-in for the okgo HTTP library (not served by a registry): see README, "Stand-ins".
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE,
    // answer from the cache when the request fails
    REQUEST_FAILED_READ_CACHE
}
