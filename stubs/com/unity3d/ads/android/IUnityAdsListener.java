// Stand-in for the Unity Ads SDK's IUnityAdsListener (the members UnityAdsListener implements).
package com.unity3d.ads.android;

public interface IUnityAdsListener {
    void onFetchCompleted();
    void onFetchFailed();
    void onHide();
    void onShow();
    void onVideoCompleted(String rewardItemKey, boolean skipped);
    void onVideoStarted();
}
