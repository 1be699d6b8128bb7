/*
 * Wraps Unity Ads with static state shared with UnityAdsListener and ShowAdRunnable. init starts
 * the SDK only once, and the listener sets adReady when ads are fetched. canShow and
 * showAdWithCallback check readiness for each ad type. A show is posted after a random delay, and
 * its finish listener is handed on to onHide, which reports whether the video was watched.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.os.Handler;

import com.unity3d.ads.android.UnityAds;

public class UnityAdsController {
  private static boolean initialized = false;
  static boolean adReady = false;
  static boolean rewarded = false;
  static String videoZone = "";
  static String rewardedZone = "";
  static AdFinishListener pendingCallback = null;
  
  public static void init(Activity activity, String appId) {
    if (initialized == false) {
      initialized = true;
      UnityAds.init(activity, appId, new UnityAdsListener());
      Log.v("UnityAdsController init: "+appId);
    }
  }
  public static void setVideoZone(String zone) {
    videoZone = zone;
  }
  public static void setRewardedZone(String zone) {
    rewardedZone = zone;
  }
  /**
   * Only "video" and "rewarded_video" with a non-empty zone can return true; the zone is set on
   * the SDK before asking, so calling this changes the current zone.
   */
  public static boolean canShow(String adType) {
    if (initialized && adReady) {
      if (adType.equals("video") && videoZone.equals("")==false) {
        UnityAds.setZone(videoZone);
        return (UnityAds.canShow() && UnityAds.canShowAds());
      } else if (adType.equals("rewarded_video") && rewardedZone.equals("")==false) {
        UnityAds.setZone(rewardedZone);
        return (UnityAds.canShow() && UnityAds.canShowAds());
      }
    }
    return false;
  }
  public static boolean showAd(Activity activity, String adType, int minDelay, int maxDelay) {
    return showAdWithCallback(activity, adType, minDelay, maxDelay, null);
  }
  /**
   * Returns true once the show is scheduled, not when the ad appears; the Handler posts to the
   * calling thread's looper, so this needs a thread that has one, such as the UI thread.
   */
  public static boolean showAdWithCallback(Activity activity, String adType, int minDelay, int maxDelay, AdFinishListener adFinishListener) {
    Log.v("UnityAdsController showAd");
    if (!(initialized && adReady && canShow(adType))) return false;
    Handler handler = new Handler();
    handler.postDelayed(new ShowAdRunnable(adFinishListener, adType), Utils.randomInt(minDelay, maxDelay));
    return true;
  }
  public static void changeActivity(Activity activity) {
    if (initialized) {
      UnityAds.changeActivity(activity);
    }
  }
}
