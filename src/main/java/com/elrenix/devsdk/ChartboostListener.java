/*
 * Chartboost delegate that keeps ads cached and reports rewarded results. A failed load is retried
 * through a Handler-posted cache task, with a doubling delay kept per ad type in
 * ChartboostController. Each close requests a fresh ad, and a rewarded close also passes
 * rewardGranted to the pending listener.
 */
package com.elrenix.devsdk;

import android.os.Handler;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

class ChartboostListener extends ChartboostDelegate {
    @Override
    public void didCacheInterstitial(String location) {
        ChartboostController.interstitialRetryDelay = 1;
    }

    @Override
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        // Schedules the retry with the current delay, then doubles the delay up to 60 seconds.
        // Successive failures wait 1, 2, 4, 8, 16, 32, 60 and then 60 seconds until
        // didCacheInterstitial resets it.
        new Handler().postDelayed(new ChartboostCacheInterstitialTask(this), ChartboostController.interstitialRetryDelay * 1000);
        ChartboostController.interstitialRetryDelay = Math.min(ChartboostController.interstitialRetryDelay * 2, 60);
    }

    @Override
    public void didCloseInterstitial(String location) {
        Log.v("ChartboostController didCloseInterstitial");
        Chartboost.cacheInterstitial("Default");
    }

    @Override
    public void didDisplayRewardedVideo(String location) {
        Log.v("ChartboostController didDisplayRewardedVideo");
        // Cleared at display so a video that doesn't finish reports false on close.
        ChartboostController.rewardGranted = false;
    }

    @Override
    public void didCompleteRewardedVideo(String location, int reward) {
        Log.v("ChartboostController didCompleteRewardedVideo");
        ChartboostController.rewardGranted = true;
    }

    @Override
    public void didCacheRewardedVideo(String location) {
        Log.v("ChartboostController didCacheRewardedVideo");
        ChartboostController.rewardedRetryDelay = 1;
    }

    @Override
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
        Log.v("ChartboostController didFailToLoadRewardedVideo, "+error.name());
        new Handler().postDelayed(new ChartboostCacheRewardedVideoTask(this), ChartboostController.rewardedRetryDelay * 1000);
        ChartboostController.rewardedRetryDelay = Math.min(ChartboostController.rewardedRetryDelay * 2, 60);
    }

    @Override
    public void didCloseRewardedVideo(String location) {
        Log.v("ChartboostController didCloseRewardedVideo");
        // Caches the next ad before calling the listener, so the request is made even if the
        // listener throws.
        Chartboost.cacheRewardedVideo("Default");
        if (ChartboostController.pendingCallback != null) {
            ChartboostController.pendingCallback.onFinished(ChartboostController.rewardGranted);
            // Cleared so the listener runs once per close.
            ChartboostController.pendingCallback = null;
        }
    }
}
