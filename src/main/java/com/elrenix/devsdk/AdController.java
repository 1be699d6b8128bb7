/*
 * A static front for the ad networks: initialize stores the delay range and starts each network
 * whose key is present, and the show methods then try the networks in a fixed order. Each show
 * call first checks flags on LSDevSDK and then chains the networks with ||, so the first network
 * that returns true ends the chain and the later ones are never asked. minDelay and maxDelay are
 * the only state, written by initialize and passed to every show call. The lifecycle methods
 * forward to Chartboost, and onResume also hands the new activity to Unity Ads.
 */
package com.elrenix.devsdk;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets up the ad networks that the config's ads_config names and shows the first one that has an ad.
 * ads_config keys, each optional (missing or empty leaves that network off): appodeal_app_key,
 * chartboost_app_id, chartboost_app_signature, admob_unit_id, unityads_app_id, unityads_video_zone,
 * unityads_rewarded_video_zone, and min_delay / max_delay, the show delay range in milliseconds.
 */
public class AdController {
	/**
	 * Shared by every show call; both stay 0 until initialize runs, and are overwritten on each
	 * later initialize.
	 */
	static int minDelay = 0;
	static int maxDelay = 0;

	public static void initialize(Activity activity, JSONObject adsConfig) {
		minDelay = adsConfig.optInt("min_delay", 0);
		maxDelay = adsConfig.optInt("max_delay", 0);

		String appodealAppKey = adsConfig.optString("appodeal_app_key", "");
		// A missing or empty key skips this network, so its later show and has calls run on a
		// network that was never initialized.
		if (!appodealAppKey.equals("")) {
			AppodealController.initialize(activity, appodealAppKey);
		}

		String chartboostAppId = adsConfig.optString("chartboost_app_id", "");
		if (!chartboostAppId.equals("")) {
			ChartboostController.initialize(activity, chartboostAppId, adsConfig.optString("chartboost_app_signature", ""));
		}

		String admobUnitId = adsConfig.optString("admob_unit_id", "");
		if (!admobUnitId.equals("")) {
			AdMobInterstitialHelper.init(activity, admobUnitId);
		}

		String unityAdsAppId = adsConfig.optString("unityads_app_id", "");
		if (!unityAdsAppId.equals("")) {
			// The zones are set before init, so Unity Ads already has them when it starts.
			UnityAdsController.setVideoZone(adsConfig.optString("unityads_video_zone", ""));
			UnityAdsController.setRewardedZone(adsConfig.optString("unityads_rewarded_video_zone", ""));
			UnityAdsController.init(activity, unityAdsAppId);
		}
	}

	public static boolean showFullscreenAd(Activity activity) {
		// Short-circuit: video is tried only when no interstitial was shown, and false means
		// neither kind showed.
		return showInterstitialAd(activity) || showVideoAd(activity);
	}

	public static boolean showInterstitialAd(Activity activity) {
		// Both flags must be true; if either is false no network is asked.
		if (!LSDevSDK.isAdEnable || !LSDevSDK.userShouldShowAd) {
			return false;
		}
		// Tries Chartboost, then AdMob, then Appodeal, and stops at the first that returns true.
		return ChartboostController.showAd(activity, "interstitial", minDelay, maxDelay)
				|| AdMobInterstitialHelper.show(activity, "interstitial", minDelay, maxDelay)
				|| AppodealController.showAd(activity, "interstitial", minDelay, maxDelay);
	}

	public static boolean showVideoAd(Activity activity) {
		if (!LSDevSDK.isAdEnable || !LSDevSDK.userShouldShowAd) {
			return false;
		}
		return UnityAdsController.showAd(activity, "video", minDelay, maxDelay)
				|| AppodealController.showAd(activity, "video", minDelay, maxDelay);
	}

	public static boolean showRewardedVideoAd(Activity activity, AdFinishListener adFinishListener) {
		// Only isRewardedVideoAdEnable gates rewarded video; userShouldShowAd is not checked here.
		if (!LSDevSDK.isRewardedVideoAdEnable) {
			return false;
		}
		// Each network gets its own wrapper around the same adFinishListener, and only the network
		// that shows the ad receives it.
		return ChartboostController.showAdWithCallback(activity, "rewarded_video", minDelay, maxDelay, new ChartboostRewardedVideoCallback(adFinishListener))
				|| UnityAdsController.showAdWithCallback(activity, "rewarded_video", minDelay, maxDelay, new UnityAdsRewardedVideoCallback(adFinishListener))
				|| AppodealController.showAdWithCallback(activity, "rewarded_video", minDelay, maxDelay, new AppodealRewardedVideoCallback(adFinishListener));
	}

	public static boolean hasRewardedVideo(Activity activity) {
		// Reports true when rewarded video is enabled and at least one of the three networks has
		// an ad ready.
		return LSDevSDK.isRewardedVideoAdEnable
				&& (ChartboostController.hasAd("rewarded_video")
				|| UnityAdsController.canShow("rewarded_video")
				|| AppodealController.isAdLoaded("rewarded_video"));
	}

	/**
	 * Sends "ad_log" with the network and ad type; the reply is ignored.
	 */
	static void logAdShow(String network, String type) {
		try {
			JSONObject data = new JSONObject();
			data.put("network", network);
			data.put("type", type);
			new ApiRequest().request("ad_log", data, new AdLogCallback());
		} catch (JSONException e) {
			Log.v("AdController logAdShow fail");
		}
	}

	public static void onStart(Activity activity) {
		ChartboostController.onStart(activity);
	}

	public static void onStop(Activity activity) {
		ChartboostController.onStop(activity);
	}

	public static void onPause(Activity activity) {
		ChartboostController.onPause(activity);
	}

	public static void onResume(Activity activity) {
		// Unity Ads is told of the resumed activity so later shows use the current one.
		ChartboostController.onResume(activity);
		UnityAdsController.changeActivity(activity);
	}

	public static void onDestroy(Activity activity) {
		ChartboostController.onDestroy(activity);
	}
}
