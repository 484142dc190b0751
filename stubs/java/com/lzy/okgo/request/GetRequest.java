// Stand-in for the okgo HTTP library (not served by a registry): see README, "Stand-ins".
package com.lzy.okgo.request;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// A GET over HttpURLConnection on a worker thread. The system property okgo.connectTo (host:port) sends every
// request to that address instead, keeping its path and query: a setting that points the app at this machine.
public class GetRequest<T> {
    static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "okgo");
        t.setDaemon(true);
        return t;
    });

    public final String url;
    public CacheMode cacheMode = CacheMode.NO_CACHE;

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    /**
     * Only onSuccess or onError is called; okgo also calls onStart and onFinish around a request,
     * which this stub never does.
     */
    public void execute(final Callback<T> callback) {
        POOL.execute(() -> {
            Response<T> response;
            boolean ok;
            try {
                T body = fetch(callback);
                if (cacheMode != CacheMode.NO_CACHE) {
                    // The body is kept in an in-memory map keyed by URL, where okgo stores cache
                    // entries in its database.
                    CacheManager.CacheManagerHolder.instance.put(url, body);
                }
                response = new Response<>(body, null);
                ok = true;
            } catch (Exception e) {
                @SuppressWarnings("unchecked")
                T cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? (T) CacheManager.CacheManagerHolder.instance.get(url) : null;
                response = new Response<>(cached, cached != null ? null : e);
                ok = cached != null;
            }
            final Response<T> done = response;
            final boolean success = ok;
            Callback.MAIN.post(() -> {
                if (success) {
                    callback.onSuccess(done);
                } else {
                    callback.onError(done);
                }
            });
        });
    }

    T fetch(Callback<T> callback) throws IOException {
        URL target = new URL(url);
        String connectTo = System.getProperty("okgo.connectTo");
        if (connectTo != null) {
            target = new URL("http://" + connectTo + target.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        // The timeouts are fixed at 10 seconds, unlike okgo's configurable default of 60 seconds.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return callback.convertResponse(in, connection.getContentLengthLong());
            }
        } finally {
            connection.disconnect();
        }
    }
}
