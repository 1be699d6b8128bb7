package com.elrenix.devsdk;

import android.app.Activity;

/**
 * The offerwall_list retry that LSDevSDK.retryCacheOfferList posts. A failed fetch leaves
 * isCachingOfferList set while the retry waits, so the retry clears it before fetching again.
 */
class OfferListCacheRunnable implements Runnable {
	private final Activity activity;

	OfferListCacheRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LSDevSDK.isCachingOfferList = false;
		LSDevSDK.cacheOfferList(activity);
	}
}
