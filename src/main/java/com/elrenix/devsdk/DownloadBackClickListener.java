/*
 * Forwards a click on the download screen's back view to the activity's onBackPressed, like the
 * system back key.
 */
package com.elrenix.devsdk;

import android.view.View;

class DownloadBackClickListener implements View.OnClickListener {
	DownloadBackClickListener(OfferWallDownloadOfferActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
	private final OfferWallDownloadOfferActivity activity;
}
