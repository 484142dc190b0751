// Stand-in for the okgo HTTP library (not served by a registry): see README, "Stand-ins".
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.InputStream;

// Turns an answer's body into T on the request's thread; the on* methods run on the main looper.
public abstract class Callback<T> {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract T convertResponse(InputStream body, long length) throws IOException;

    public void onSuccess(Response<T> response) {
    }

    public void onError(Response<T> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    protected void postProgress(final Progress progress) {
        MAIN.post(() -> downloadProgress(progress));
    }
}
