/*
 * Retry step that ChartboostListener schedules after a failed rewarded video load; it requests the
 * "Default" location again.
 */
package com.elrenix.devsdk;

import com.chartboost.sdk.Chartboost;

class ChartboostCacheRewardedVideoTask implements Runnable {
    final ChartboostListener delegate;

    ChartboostCacheRewardedVideoTask(ChartboostListener d) { delegate = d; }

    public void run() {
        Chartboost.cacheRewardedVideo("Default");
    }
}
