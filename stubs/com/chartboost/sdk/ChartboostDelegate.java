// Stand-in for the Chartboost SDK's ChartboostDelegate: the callbacks ChartboostListener overrides, doing nothing by default.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * The real delegate declares further callbacks, such as didDisplayInterstitial, which are absent
 * here.
 */
public abstract class ChartboostDelegate {
    public void didCacheInterstitial(String location) {}
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {}
    public void didCloseInterstitial(String location) {}
    public void didDisplayRewardedVideo(String location) {}
    public void didCompleteRewardedVideo(String location, int reward) {}
    public void didCacheRewardedVideo(String location) {}
    public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {}
    public void didCloseRewardedVideo(String location) {}
}
