// Stand-in for Play services' pending result w (PendingResult).
package com.google.android.gms.common.api;

import java.util.concurrent.TimeUnit;

public interface w<R extends z> {
    void a(aa<R> callback);

    void a(aa<R> callback, long time, TimeUnit unit);
}
