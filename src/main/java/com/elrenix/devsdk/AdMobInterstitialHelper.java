/*
 * Wraps one shared interstitial ad behind static methods: init creates the ad once and requests
 * its first load, isReady reports whether it has loaded, and show schedules
 * AdmobShowInterstitialTask after a random delay. Every public path checks the shared initialized
 * flag first, so calls made before init return false or do nothing.
 */
package com.elrenix.devsdk;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialHelper {
	private static boolean initialized = false;
	static InterstitialAd interstitialAd;

	static int retryDelay = 1;

	public static void init(Context context, String adUnitId) {
		if (initialized)
			return;
		// Set before createAd runs, because createAd and loadAd return at once while the flag is
		// false.
		initialized = true;
		createAd(context, adUnitId);
	}

	private static void createAd(Context context, String adUnitId) {
		if (!initialized)
			return;

		Log.v("Create ADMOB: " + adUnitId);
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(adUnitId);

		loadAd(context);

		interstitialAd.setAdListener(new AdMobListener(context));
	}

	static void loadAd(Context context) {
		if (!initialized)
			return;
		AdRequest request = new AdRequest.Builder().build();
		interstitialAd.loadAd(request);
	}

	public static boolean isReady(String placement) {
		if (!initialized)
			return false;
		// Only the "interstitial" placement is recognised; any other non-null string gives false.
		if (placement.equals("interstitial")) {
			return interstitialAd.isLoaded();
		}
		return false;
	}

	public static boolean show(Context context, String placement,
			int minDelay, int maxDelay) {
		Log.v("Admob showAd");
		boolean ready = false;
		if (!initialized)
			return ready;
		// The returned value only says the ad was loaded; the actual show runs later on this
		// thread's Handler, after a delay in milliseconds as postDelayed reads it.
		ready = isReady(placement);
		if (!ready)
			return ready;
		new Handler().postDelayed(new AdmobShowInterstitialTask(placement),
				Utils.randomInt(minDelay, maxDelay));
		return ready;
	}
}
