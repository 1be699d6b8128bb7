/*
 * Dialog button handler that ends the offer wall through the activity's finishAfterRefresh.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class OfferWallRetryListener implements DialogInterface.OnClickListener {
	OfferWallRetryListener(OfferWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		this.activity.finishAfterRefresh();
	}
	private final OfferWallActivity activity;
}
