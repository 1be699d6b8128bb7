// Stand-in for Play services' API client builder g, which f extends to build the Plus client.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.w;

public abstract class g<A, O> {
    public abstract int a();

    public abstract A a(Context context, Looper looper, w settings, O options, q callbacks, r listener);
}
