// Stand-in for Play services' API client n (GoogleApiClient). Settings section "google": account
// {id, name, email, avatar_url, token} is the signed-in account; without it, connecting fails with a
// ConnectionResult whose resolution is the stand-in's sign-in screen, SignInActivity.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInActivity;

import org.json.JSONObject;

import standin.Settings;

public class n {
    private final Context context;
    private final q callbacks;
    private final r listener;
    private boolean connected;

    n(Context context, q callbacks, r listener) {
        this.context = context;
        this.callbacks = callbacks;
        this.listener = listener;
    }

    /** Connects, answering on the main looper: onConnected with an account, else onConnectionFailed. */
    public void b() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Settings.section("google").optJSONObject("account") != null) {
                    connected = true;
                    callbacks.onConnected(null);
                } else {
                    listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, new Intent(context, SignInActivity.class)));
                }
            }
        });
    }

    /** Disconnects. */
    public void c() {
        connected = false;
    }

    /** Whether connected. */
    public boolean d() {
        return connected;
    }

    /** For the stand-ins: the settings' account while connected, else null. */
    public JSONObject account() {
        return connected ? Settings.section("google").optJSONObject("account") : null;
    }
}
