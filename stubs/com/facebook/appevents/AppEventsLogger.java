// Stand-in for the Facebook SDK's AppEventsLogger: app activation is printed.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context, String applicationId) {
        System.out.println("[facebook stand-in] app " + applicationId + " activated");
    }
}
