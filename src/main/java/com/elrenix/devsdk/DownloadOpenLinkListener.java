/*
 * Opens the store listing for the offer's package with a fixed referrer that, unlike
 * DownloadOpenTrackedLinkListener, carries no utm_campaign part.
 */
package com.elrenix.devsdk;

import android.view.View;

class DownloadOpenLinkListener implements View.OnClickListener {
	DownloadOpenLinkListener(OfferWallDownloadOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Utils.openStoreListingWithReferrer(activity, activity.offer.getPackageId(), "utm_source=acmeplay&utm_medium=offerwall");
	}
	
	private final OfferWallDownloadOfferActivity activity;
}
