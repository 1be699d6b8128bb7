/*
 * Opens the contribution screen as a new activity on top of the offer wall, with no extras.
 */
package com.elrenix.devsdk;

import android.content.Intent;
import android.view.View;

class OfferWallContributionOpenListener implements View.OnClickListener {
	OfferWallContributionOpenListener(OfferWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, OfferWallContributionActivity.class);
		activity.startActivity(intent);
	}
	private final OfferWallActivity activity;
}
