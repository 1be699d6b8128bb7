// Stand-in for the Appodeal SDK's Appodeal class. After initialize every ad type whose auto-cache is on
// counts as loaded (unless settings "ads" -> "no_fill" lists "appodeal": then loads fail); show plays at
// once, prints it and fires the callbacks (shown, finished, closed) on the main looper.
// Type numbers are the caller's: 1 interstitial, 2 video.
package com.appodeal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Appodeal {
    private static final UserSettings userSettings = new UserSettings();
    private static final Set<Integer> autoCacheOff = new HashSet<>();
    private static boolean initialized = false;
    private static String appKey;
    private static InterstitialCallbacks interstitialCallbacks;
    private static VideoCallbacks videoCallbacks;

    static boolean noFill() {
        org.json.JSONArray networks = standin.Settings.section("ads").optJSONArray("no_fill");
        return networks != null && networks.toString().contains("\"appodeal\"");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static UserSettings getUserSettings(Context context) {
        return userSettings;
    }

    public static void setAutoCache(int adType, boolean autoCache) {
        if (autoCache) {
            autoCacheOff.remove(adType);
        } else {
            autoCacheOff.add(adType);
        }
    }

    public static void initialize(Activity activity, String key) {
        appKey = key;
        initialized = key != null && !key.equals("");
        System.out.println("[Appodeal stand-in] initialize " + key);
        post(new Runnable() {
            public void run() {
                boolean interstitial = isLoaded(1);
                boolean video = isLoaded(2);
                if (interstitialCallbacks != null) {
                    if (interstitial) interstitialCallbacks.onInterstitialLoaded(false); else interstitialCallbacks.onInterstitialFailedToLoad();
                }
                if (videoCallbacks != null) {
                    if (video) videoCallbacks.onVideoLoaded(); else videoCallbacks.onVideoFailedToLoad();
                }
            }
        });
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setVideoCallbacks(VideoCallbacks callbacks) {
        videoCallbacks = callbacks;
    }

    /**
     * In this stub disableNetwork only prints, whereas the Appodeal SDK stops using the named
     * network.
     */
    public static void disableNetwork(Context context, String network) {
        System.out.println("[Appodeal stand-in] network disabled: " + network);
    }

    public static boolean isLoaded(int adType) {
        return initialized && !autoCacheOff.contains(adType) && !noFill();
    }

    public static boolean show(Activity activity, final int adType) {
        if (!isLoaded(adType) || (adType != 1 && adType != 2)) {
            return false;
        }
        System.out.println("[Appodeal stand-in] showing " + (adType == 1 ? "interstitial" : "video") + " for app key " + appKey);
        // Nothing is displayed on screen and all callbacks fire together. In the Appodeal SDK, by
        // contrast, the ad is shown in the activity and the callbacks follow the user watching it.
        post(new Runnable() {
            public void run() {
                if (adType == 1 && interstitialCallbacks != null) {
                    interstitialCallbacks.onInterstitialShown();
                    interstitialCallbacks.onInterstitialClosed();
                } else if (adType == 2 && videoCallbacks != null) {
                    videoCallbacks.onVideoShown();
                    videoCallbacks.onVideoFinished();
                    videoCallbacks.onVideoClosed();
                }
            }
        });
        return true;
    }
}
