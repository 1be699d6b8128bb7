/*
 * Keeps an AdMob interstitial loaded by reacting to its callbacks. A successful load resets the
 * static retry delay in AdMobInterstitialHelper to one second. A failed load posts an
 * AdmobInitTask after that delay. Closing an ad asks the helper for the next one.
 */
package com.elrenix.devsdk;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class AdMobListener extends AdListener {

	private final Context context;

	AdMobListener(Context ctx) {
		context = ctx;
	}

	@Override
	public void onAdLoaded() {
		Log.v("Admob onAdLoaded");
		AdMobInterstitialHelper.retryDelay = 1;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {

		Log.v("Admob onAdFailedToLoad, " + errorCode);

		Log.v("Retry in reload ad in " + AdMobInterstitialHelper.retryDelay + " second");

		// retry with a doubling delay, capped at 60 seconds
		new Handler().postDelayed(new AdmobInitTask(this, context),
				AdMobInterstitialHelper.retryDelay * 1000);
		// The delay is doubled only after the post, so the current retry still uses the old value;
		// successive failures wait 1, 2, 4, 8, 16, 32, then 60 seconds each time until a load
		// succeeds.
		AdMobInterstitialHelper.retryDelay = Math
				.min(AdMobInterstitialHelper.retryDelay * 2, 60);
	}

	@Override
	public void onAdOpened() {
		Log.v("Admob onAdOpened");
	}

	@Override
	public void onAdClosed() {
		Log.v("Admob onAdClosed");
		AdMobInterstitialHelper.loadAd(context);
	}

	@Override
	public void onAdLeftApplication() {
		Log.v("Admob onAdLeftApplication");
	}
}
