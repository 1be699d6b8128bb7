// Stand-in for Play services' Plus client k that f builds. The stand-in's n serves Plus itself and never
// runs this client, so it keeps nothing.
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.internal.w;

public class k {
    public k(Context context, Looper looper, w settings, PlusSession session, q callbacks, r listener) {
    }
}
