/*
 * Retry step that ChartboostListener schedules after a failed interstitial load; it requests the
 * "Default" location again.
 */
package com.elrenix.devsdk;

import com.chartboost.sdk.Chartboost;

class ChartboostCacheInterstitialTask implements Runnable {
    final ChartboostListener delegate;

    ChartboostCacheInterstitialTask(ChartboostListener d) { delegate = d; }

    public void run() {
        Chartboost.cacheInterstitial("Default");
    }
}
