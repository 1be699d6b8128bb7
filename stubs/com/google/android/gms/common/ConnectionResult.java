// Stand-in for Play services' ConnectionResult: why a connect failed, and the resolution that fixes it.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SIGN_IN_REQUIRED = 4;

    private final int code;
    private final Intent resolution;

    public ConnectionResult(int code, Intent resolution) {
        this.code = code;
        this.resolution = resolution;
    }

    /** Whether a resolution is held. */
    public boolean a() {
        return resolution != null;
    }

    /** Starts the resolution (the stand-in's sign-in screen) for a result to the activity. */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        System.out.println("[google stand-in] resolving error " + code + " with request code " + requestCode);
        activity.startActivityForResult(resolution, requestCode);
    }

    /** The error code. */
    public int c() {
        return code;
    }

    @Override
    public String toString() {
        return "ConnectionResult{code=" + code + ", resolution=" + resolution + "}";
    }
}
