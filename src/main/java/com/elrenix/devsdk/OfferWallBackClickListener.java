/*
 * Forwards a click on the offer wall's back view to the activity's onBackPressed.
 */
package com.elrenix.devsdk;

import android.view.View;

class OfferWallBackClickListener implements View.OnClickListener {
	OfferWallBackClickListener(OfferWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}

	private final OfferWallActivity activity;
}
