// Stand-in for Play services' API client builder o (GoogleApiClient.Builder).
package com.google.android.gms.common.api;

import android.content.Context;

public class o {
    private final Context context;
    private final q callbacks;
    private final r listener;

    public o(Context context, q callbacks, r listener) {
        this.context = context;
        this.callbacks = callbacks;
        this.listener = listener;
    }

    /** Adds an API or a scope; the stand-in client serves every API, so nothing is kept. */
    public o a(String apiOrScope) {
        return this;
    }

    public n b() {
        return new n(context, callbacks, listener);
    }
}
