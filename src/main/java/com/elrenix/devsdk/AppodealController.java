/*
 * Static front for the Appodeal SDK that handles one-time setup, copying the device user's
 * identity into Appodeal's user settings, load checks and delayed showing. A show request is
 * checked with isAdLoaded, and then an AppodealShowTask is posted after a random delay. That task
 * stores the caller's listener in pendingCallback, and AppodealVideoCallbacks hands it
 * videoFinished when a video closes.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.UserSettings;

public class AppodealController {
    /**
     * Guards every SDK call and is set first, so a second initialize returns at once.
     */
    private static boolean initialized = false;
    private static UserSettings userSettings;
    static boolean videoFinished = false;
    static AdFinishListener pendingCallback = null;

    public static void initialize(Activity activity, String appKey) {
        if (!initialized) {
            initialized = true;
            userSettings = Appodeal.getUserSettings(activity);
            Appodeal.setAutoCache(4, false);
            Appodeal.initialize(activity, appKey);
            Appodeal.setInterstitialCallbacks(new AppodealInterstitialCallbacks());
            Appodeal.setVideoCallbacks(new AppodealVideoCallbacks());
            updateUserSettings();
        }
    }

    /**
     * Copies the known fields of LSDevSDK.deviceUser into userSettings and does nothing before
     * initialize or without a user. The email prefers the Facebook address and falls back to the
     * Google one, and any gender other than MALE maps to FEMALE.
     */
    public static void updateUserSettings() {
        if(initialized) {
            if(LSDevSDK.deviceUser != null) {
                Log.v("AppodealController updateUserSettings");
                if(LSDevSDK.deviceUser.getFacebookId() != null) {
                    userSettings.setFacebookId(LSDevSDK.deviceUser.getFacebookId());
                }
                if(LSDevSDK.deviceUser.getFacebookGender() != null) {
                    userSettings.setGender(LSDevSDK.deviceUser.getFacebookGender() == Gender.MALE ? UserSettings.Gender.MALE : UserSettings.Gender.FEMALE);
                }
                if(LSDevSDK.deviceUser.getFacebookEmail() != null || LSDevSDK.deviceUser.getGoogleEmail() != null) {
                    userSettings.setEmail(LSDevSDK.deviceUser.getFacebookEmail() != null ? LSDevSDK.deviceUser.getFacebookEmail() : LSDevSDK.deviceUser.getGoogleEmail());
                }
            }
        }
    }

    public static void disableNetwork(Context context, String networkName) {
        Log.v("AppodealController disable "+networkName);
        Appodeal.disableNetwork(context, networkName);
    }

    /**
     * Maps "interstitial" to Appodeal type 1 and both "video" and "rewarded_video" to type 2; any
     * other string, or a call before initialize, gives false.
     */
    public static boolean isAdLoaded(String adType) {
        if (initialized) {
            if (adType.equals("interstitial")) {
                return Appodeal.isLoaded(1);
            } else if(adType.equals("video") || adType.equals("rewarded_video")) {
                return Appodeal.isLoaded(2);
            }
        }
        return false;
    }

    public static boolean showAd(Activity context, String adType, int minDelay, int maxDelay) {
        return showAdWithCallback(context, adType, minDelay, maxDelay, null);
    }

    public static boolean showAdWithCallback(Activity context, String adType, int minDelay, int maxDelay, AdFinishListener callback) {
        Log.v("Appodeal showAd");
        if (initialized && isAdLoaded(adType)) {
            // new Handler() binds to the calling thread's Looper, so the caller needs one. The
            // delay is in milliseconds and includes both bounds: min 500 and max 1500 give 500 to
            // 1500.
            new Handler().postDelayed(new AppodealShowTask(callback, adType, context), Utils.randomInt(minDelay, maxDelay));
            return true;
        } else {
            return false;
        }
    }
}
