/*
 * Forwards a click on the contribution screen's back view to the activity's onBackPressed, like
 * the system back key.
 */
package com.elrenix.devsdk;

import android.view.View;

class ContributionBackClickListener implements View.OnClickListener {
	ContributionBackClickListener(OfferWallContributionActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
	private final OfferWallContributionActivity activity;
}
