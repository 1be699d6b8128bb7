/*
 * Wraps one-time Facebook SDK setup, login and a login-gated invite action behind static methods
 * that share the initialized flag and one CallbackManager. init must run first; until it does,
 * logIn, runWhenLoggedIn and onActivityResult return without doing anything. The host activity
 * must pass its onActivityResult calls to onActivityResult so that login results reach the
 * registered callback.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;

import java.util.Arrays;

/**
 * Helper class for Facebook stuff
 */
public class FacebookHelper {
    static CallbackManager callbackManager;
    private static boolean initialized = false;
    private static String appId = "";

    public static void init(Activity activity, String fbAppId) {
        // Later calls are ignored, including calls with a different app id.
        if (!initialized) {
            appId = fbAppId;
            FacebookSdk.setApplicationId(fbAppId);
            FacebookSdk.sdkInitialize(activity);
            AppEventsLogger.activateApp(LSDevSDK.rootActivity, fbAppId);
            AppLinkData.fetchDeferredAppLinkData(activity, fbAppId, new ReferrerFetcher());
            callbackManager = CallbackManager.Factory.create();
            initialized = true;
        }
    }

    private static boolean isLoggedIn() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        Profile profile = Profile.getCurrentProfile();

        // Counts as logged in only when both a current access token and a current profile exist.
        return !((accessToken == null) || (profile == null));
    }

    public static void logIn(Activity activity, AdFinishListener callback) {
        if (initialized) {
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(callback));
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile","email"));
        }
    }

    public static void runWhenLoggedIn(Activity activity, String link, String imageUrl, AdFinishListener callback) {
        if (!initialized) {
            return;
        }

        Runnable fbRunnable = new FacebookInviteRunnable(link, imageUrl, activity, callback);

        // Runs the invite at once when logged in; otherwise hands it to logIn wrapped in a
        // FacebookInviteAfterLoginListener.
        if (isLoggedIn()) {
            fbRunnable.run();
        } else {
            logIn(activity, new FacebookInviteAfterLoginListener(fbRunnable));
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (initialized)
            callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
