/*
 * Receives Unity Ads events and updates UnityAdsController: fetch results toggle adReady, each
 * show resets rewarded, a finished video sets rewarded unless it was skipped, and hiding the ad
 * reports rewarded to the pending listener once and clears it.
 */
package com.elrenix.devsdk;

import com.unity3d.ads.android.IUnityAdsListener;

class UnityAdsListener implements IUnityAdsListener {
  @Override
  public void onFetchCompleted() {
    Log.v("UnityAdsController onFetchCompleted");
    UnityAdsController.adReady = true;
  }
  
  @Override
  public void onFetchFailed() {
    Log.v("UnityAdsController onFetchFailed");
    UnityAdsController.adReady = false;
  }
  
  /**
   * A show with no listener, as from showAd, reports nothing.
   */
  @Override
  public void onHide() {
    Log.v("UnityAdsController onHide");
    if (UnityAdsController.pendingCallback != null) {
      UnityAdsController.pendingCallback.onFinished(UnityAdsController.rewarded);
      UnityAdsController.pendingCallback = null;
    }
  }
  
  @Override
  public void onShow() {
    Log.v("UnityAdsController onShow");
    UnityAdsController.rewarded = false;
  }
  
  @Override
  public void onVideoCompleted(String rewardItemKey, boolean skipped) {
    Log.v("UnityAdsController onVideoCompleted, "+rewardItemKey+" "+skipped);
    UnityAdsController.rewarded = !skipped;
  }
  
  @Override
  public void onVideoStarted() {
    Log.v("UnityAdsController onVideoStarted");
  }
}
