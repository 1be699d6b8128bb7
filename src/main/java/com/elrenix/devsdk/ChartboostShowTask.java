/*
 * Runnable that stores the caller's listener and then shows the "Default" interstitial or rewarded
 * video; any other placement only stores the listener.
 */
package com.elrenix.devsdk;

import com.chartboost.sdk.Chartboost;

class ChartboostShowTask implements Runnable {
    private final AdFinishListener callback;
    private final String placement;

    ChartboostShowTask(AdFinishListener callback, String placement) {
        this.callback = callback;
        this.placement = placement;
    }

    public void run() {
        ChartboostController.pendingCallback = callback;
        if(placement.equals("interstitial")) {
            Log.v("ChartboostController interstitial show");
            Chartboost.showInterstitial("Default");
            // Only interstitial shows are recorded with logAdShow; ChartboostListener delivers the
            // listener only when a rewarded video closes.
            AdController.logAdShow("chartboost", placement);
        } else if(placement.equals("rewarded_video")) {
            Log.v("ChartboostController rewarded_video show");
            Chartboost.showRewardedVideo("Default");
        }
    }
}
