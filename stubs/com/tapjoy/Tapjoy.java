// Stand-in for the Tapjoy SDK's Tapjoy class: connect succeeds for a non-empty SDK key (on the main looper),
// then the user id and activity lifecycle are taken and printed.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class Tapjoy {
    private static boolean connected = false;
    private static boolean debug = false;
    private static String userId;

    public static void setDebugEnabled(boolean enabled) {
        debug = enabled;
    }

    public static boolean connect(Context context, final String sdkKey, Hashtable<String, ?> flags, final TJConnectListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                // Success depends only on the key being non-null and non-empty; no server is
                // contacted, unlike the real SDK, which connects to Tapjoy's servers.
                connected = sdkKey != null && !sdkKey.equals("");
                System.out.println("[Tapjoy stand-in] connect " + sdkKey + (connected ? " succeeded" : " failed"));
                if (listener != null) {
                    if (connected) listener.onConnectSuccess(); else listener.onConnectFailure();
                }
            }
        });
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setUserID(String id) {
        userId = id;
        System.out.println("[Tapjoy stand-in] user id " + id);
    }

    public static void onActivityStart(Activity activity) {
        System.out.println("[Tapjoy stand-in] activity start " + activity);
    }

    public static void onActivityStop(Activity activity) {
        System.out.println("[Tapjoy stand-in] activity stop " + activity);
    }
}
