/*
 * Dialog button handler that leaves the download offer screen by calling the activity's
 * exitActivity.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class DownloadRetryListener implements DialogInterface.OnClickListener {
	DownloadRetryListener(OfferWallDownloadOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.exitActivity();
	}
	private final OfferWallDownloadOfferActivity activity;
}
