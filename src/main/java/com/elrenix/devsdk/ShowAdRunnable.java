/*
 * Runs after the delay set in showAdWithCallback: stores the finish listener where
 * UnityAdsListener.onHide will find it, selects the zone for the ad type and shows the ad. Only
 * plain video shows are logged through AdController; any other ad type stores the listener but
 * shows nothing.
 */
package com.elrenix.devsdk;

import com.unity3d.ads.android.UnityAds;

class ShowAdRunnable implements Runnable {
  private final AdFinishListener callback;
  private final String adType;
  
  ShowAdRunnable(AdFinishListener callback, String adType) {
    this.callback = callback;
    this.adType = adType;
  }
  @Override
  public void run() {
    UnityAdsController.pendingCallback = callback;
    if (adType.equals("video")) {
      UnityAds.setZone(UnityAdsController.videoZone);
      UnityAds.show();
      AdController.logAdShow("unityads", adType);
    } else if (adType.equals("rewarded_video")) {
      UnityAds.setZone(UnityAdsController.rewardedZone);
      UnityAds.show();
    }
  }
}
