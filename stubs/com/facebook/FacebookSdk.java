// Stand-in for the Facebook SDK's FacebookSdk: the application id and initialisation.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static String applicationId;

    public static void setApplicationId(String id) {
        applicationId = id;
    }

    public static void sdkInitialize(Context context) {
        System.out.println("[facebook stand-in] initialised for app " + applicationId);
    }
}
