/*
 * Dialog button handler that leaves the contribution screen by calling the activity's
 * exitActivity.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class ContributionRetryListener implements DialogInterface.OnClickListener {
	ContributionRetryListener(OfferWallContributionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.exitActivity();
	}
	private final OfferWallContributionActivity activity;
}
