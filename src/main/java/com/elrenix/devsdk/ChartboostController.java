/*
 * Static front for the Chartboost SDK that handles one-time setup, availability checks, delayed
 * showing and forwarding of activity lifecycle events. A show first passes hasAd, and then a
 * ChartboostShowTask posted after a random delay stores the listener in pendingCallback.
 * ChartboostListener later delivers rewardGranted to that listener and adjusts the retry delays
 * kept here.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.os.Handler;

import com.chartboost.sdk.Chartboost;

public class ChartboostController {
    private static boolean initialized = false;
    /**
     * Seconds before the next interstitial cache retry; ChartboostListener doubles it after each
     * failure up to 60 and resets it to 1 on success.
     */
    static int interstitialRetryDelay = 1;
    static int rewardedRetryDelay = 1;
    /**
     * Set false when a rewarded video is displayed and true when it completes, then read on close.
     */
    static boolean rewardGranted = false;
    static AdFinishListener pendingCallback = null;

    public static void initialize(Activity activity, String appId, String appSignature) {
        if (!initialized) {
            initialized = true;
            Chartboost.startWithAppId(activity, appId, appSignature);
            Chartboost.setImpressionsUseActivities(true);
            Chartboost.setDelegate(new ChartboostListener());
            Chartboost.setShouldRequestInterstitialsInFirstSession(true);
            Chartboost.setShouldPrefetchVideoContent(true);
            Chartboost.setAutoCacheAds(true);
            // Takes the SDK through onCreate, onStart and onResume for this activity right after
            // setup, before the first ads are cached.
            Chartboost.onCreate(activity);
            Chartboost.onStart(activity);
            Chartboost.onResume(activity);
            Chartboost.cacheInterstitial("Default");
            Chartboost.cacheRewardedVideo("Default");
        }
    }

    /**
     * Both placements map to the "Default" location; other names, or a call before initialize,
     * give false.
     */
    public static boolean hasAd(String placement) {
        if (initialized) {
            if (placement.equals("interstitial")) {
                return Chartboost.hasInterstitial("Default");
            } else if (placement.equals("rewarded_video")) {
                Log.v("ChartboostController hasAd: "+placement+"; "+ Chartboost.hasRewardedVideo("Default"));
                return Chartboost.hasRewardedVideo("Default");
            }
        }
        return false;
    }

    public static boolean showAd(Activity context, String placement, int minDelay, int maxDelay) {
        return showAdWithCallback(context, placement, minDelay, maxDelay, null);
    }

    public static boolean showAdWithCallback(Activity context, String placement, int minDelay, int maxDelay, AdFinishListener callback) {
        Log.v("ChartboostController showAd");
        if (initialized && hasAd(placement)) {
            // Handler() needs a Looper on the calling thread, and the delay is in milliseconds
            // from Utils.randomInt, inclusive of both bounds.
            new Handler().postDelayed(new ChartboostShowTask(callback, placement), Utils.randomInt(minDelay, maxDelay));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lifecycle forwards are ignored until initialize has run.
     */
    public static void onStart(Activity context) {
        if(initialized) {
            Chartboost.onStart(context);
        }
    }

    public static void onStop(Activity context) {
        if(initialized) {
            Chartboost.onStop(context);
        }
    }

    public static void onResume(Activity context) {
        if(initialized) {
            Chartboost.onResume(context);
        }
    }

    public static void onPause(Activity context) {
        if(initialized) {
            Chartboost.onPause(context);
        }
    }

    public static void onDestroy(Activity context) {
        if(initialized) {
            Chartboost.onDestroy(context);
        }
    }
}
