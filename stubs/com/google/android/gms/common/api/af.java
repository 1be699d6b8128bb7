// Stand-in for Play services' pending-result base af that h extends: the result is computed on the
// main looper and handed to the callback.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

public abstract class af<R extends z, A> implements w<R> {
    protected af(g<A, ?> api, n client) {
    }

    /** The result. */
    protected abstract R b();

    @Override
    public void a(final aa<R> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(b());
            }
        });
    }

    @Override
    public void a(aa<R> callback, long time, TimeUnit unit) {
        a(callback);
    }
}
