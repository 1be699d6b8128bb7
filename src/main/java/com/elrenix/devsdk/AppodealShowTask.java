/*
 * Runnable posted by AppodealController.showAdWithCallback that, after its delay, stores the
 * listener and shows the ad in the given activity.
 */
package com.elrenix.devsdk;

import android.app.Activity;

import com.appodeal.ads.Appodeal;

class AppodealShowTask implements Runnable {
    private final AdFinishListener callback;
    private final String adType;
    private final Activity activity;

    AppodealShowTask(AdFinishListener callback, String adType, Activity activity) {
        this.callback = callback;
        this.adType = adType;
        this.activity = activity;
    }

    public void run() {
        // Set before showing so the close callback finds it; this replaces any listener not yet
        // delivered.
        AppodealController.pendingCallback = callback;
        if(adType.equals("interstitial")) {
            Log.v("Appodeal interstitial show");
            Appodeal.show(activity, 1);
            AdController.logAdShow("appodeal", adType);
        } else if(adType.equals("video")) {
            Log.v("Appodeal "+adType+" show");
            Appodeal.show(activity, 2);
            AdController.logAdShow("appodeal", adType);
        } else if(adType.equals("rewarded_video")) {
            Log.v("Appodeal "+adType+" show");
            // Rewarded video uses the same Appodeal type as "video" but is not recorded by
            // logAdShow.
            Appodeal.show(activity, 2);
        }
    }
}
