// Stand-in for the Unity Ads SDK's UnityAds class. init fetches at once (onFetchCompleted, or onFetchFailed
// for an empty game id or when settings "ads" -> "no_fill" lists "unityads") on the main looper; show plays
// the current zone's video at once, prints it and fires onShow, onVideoStarted, onVideoCompleted (not
// skipped, the zone as reward key) and onHide on the main looper.
package com.unity3d.ads.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UnityAds {
    private static String gameId;
    private static IUnityAdsListener listener;
    private static boolean fetched = false;
    private static String zone = "";
    private static Activity activity;

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static void init(Activity a, final String id, IUnityAdsListener l) {
        activity = a;
        gameId = id;
        listener = l;
        org.json.JSONArray networks = standin.Settings.section("ads").optJSONArray("no_fill");
        fetched = id != null && !id.equals("") && !(networks != null && networks.toString().contains("\"unityads\""));
        System.out.println("[UnityAds stand-in] init " + id);
        post(new Runnable() {
            public void run() {
                if (listener == null) return;
                if (fetched) listener.onFetchCompleted(); else listener.onFetchFailed();
            }
        });
    }

    public static void setZone(String zoneId) {
        zone = zoneId;
    }

    public static boolean canShow() {
        return fetched && zone != null && !zone.equals("");
    }

    public static boolean canShowAds() {
        return fetched;
    }

    public static boolean show() {
        if (!canShow()) return false;
        final String shownZone = zone;
        System.out.println("[UnityAds stand-in] showing zone " + shownZone + " for game " + gameId + " in " + activity);
        post(new Runnable() {
            public void run() {
                if (listener == null) return;
                listener.onShow();
                listener.onVideoStarted();
                listener.onVideoCompleted(shownZone, false);
                listener.onHide();
            }
        });
        return true;
    }

    public static void changeActivity(Activity a) {
        activity = a;
    }
}
