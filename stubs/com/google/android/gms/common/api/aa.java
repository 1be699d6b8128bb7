// Stand-in for Play services' result callback aa (ResultCallback).
package com.google.android.gms.common.api;

public interface aa<R extends z> {
    void onResult(R result);
}
