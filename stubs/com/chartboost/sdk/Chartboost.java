// Stand-in for the Chartboost SDK's Chartboost class. Once started, caching a location succeeds at once
// (unless settings "ads" -> "no_fill" lists "chartboost": then it fails with NO_AD_FOUND); show plays the
// cached ad at once, prints it and fires the delegate's callbacks (display, complete, close) on the main
// looper. A shown ad leaves the cache unless auto-cache is on. Settings "ads" -> "chartboost_reward" is the
// reward passed to didCompleteRewardedVideo (default 0).
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
    private static String appId;
    private static boolean started = false;
    private static boolean autoCache = false;
    private static ChartboostDelegate delegate;
    private static final Set<String> interstitials = new HashSet<>();
    private static final Set<String> rewardedVideos = new HashSet<>();

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static CBError.CBImpressionError loadError() {
        if (!started) return CBError.CBImpressionError.SESSION_NOT_STARTED;
        org.json.JSONArray networks = standin.Settings.section("ads").optJSONArray("no_fill");
        return networks != null && networks.toString().contains("\"chartboost\"") ? CBError.CBImpressionError.NO_AD_FOUND : null;
    }

    public static void startWithAppId(Activity activity, String id, String signature) {
        appId = id;
        started = id != null && !id.equals("") && signature != null && !signature.equals("");
        System.out.println("[Chartboost stand-in] start " + id + (started ? "" : " (no app id or signature)"));
    }

    /**
     * The flag is ignored here, while the real SDK uses it to choose how impressions are
     * displayed.
     */
    public static void setImpressionsUseActivities(boolean value) {}

    public static void setDelegate(ChartboostDelegate d) {
        delegate = d;
    }

    public static void setShouldRequestInterstitialsInFirstSession(boolean value) {}

    public static void setShouldPrefetchVideoContent(boolean value) {}

    public static void setAutoCacheAds(boolean value) {
        autoCache = value;
    }

    /**
     * These lifecycle hooks do nothing here, while the real SDK follows the activity's lifecycle
     * through them.
     */
    public static void onCreate(Activity activity) {}
    public static void onStart(Activity activity) {}
    public static void onResume(Activity activity) {}
    public static void onPause(Activity activity) {}
    public static void onStop(Activity activity) {}
    public static void onDestroy(Activity activity) {}

    public static void cacheInterstitial(final String location) {
        final CBError.CBImpressionError error = loadError();
        if (error == null) interstitials.add(location);
        post(new Runnable() {
            public void run() {
                if (delegate == null) return;
                if (error == null) delegate.didCacheInterstitial(location); else delegate.didFailToLoadInterstitial(location, error);
            }
        });
    }

    public static void cacheRewardedVideo(final String location) {
        final CBError.CBImpressionError error = loadError();
        if (error == null) rewardedVideos.add(location);
        post(new Runnable() {
            public void run() {
                if (delegate == null) return;
                if (error == null) delegate.didCacheRewardedVideo(location); else delegate.didFailToLoadRewardedVideo(location, error);
            }
        });
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showInterstitial(final String location) {
        // Without a cached ad this returns silently, whereas the real SDK fetches the ad and then
        // shows it.
        if (!hasInterstitial(location)) return;
        if (!autoCache) interstitials.remove(location);
        System.out.println("[Chartboost stand-in] showing interstitial at " + location + " for app " + appId);
        post(new Runnable() {
            public void run() {
                // Only the close callback fires here; the real SDK also reports the display and
                // dismissal.
                if (delegate != null) delegate.didCloseInterstitial(location);
            }
        });
    }

    public static void showRewardedVideo(final String location) {
        if (!hasRewardedVideo(location)) return;
        if (!autoCache) rewardedVideos.remove(location);
        System.out.println("[Chartboost stand-in] showing rewarded video at " + location + " for app " + appId);
        final int reward = standin.Settings.section("ads").optInt("chartboost_reward", 0);
        post(new Runnable() {
            public void run() {
                if (delegate == null) return;
                delegate.didDisplayRewardedVideo(location);
                delegate.didCompleteRewardedVideo(location, reward);
                delegate.didCloseRewardedVideo(location);
            }
        });
    }
}
