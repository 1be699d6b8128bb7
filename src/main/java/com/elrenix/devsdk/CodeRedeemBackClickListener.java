/*
 * Forwards a click on the code-redeem screen's back view to the activity's onBackPressed, so it
 * acts like the system back key.
 */
package com.elrenix.devsdk;

import android.view.View;

class CodeRedeemBackClickListener implements View.OnClickListener {
	CodeRedeemBackClickListener(OfferWallCodeRedeemOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.onBackPressed();
	}
	private final OfferWallCodeRedeemOfferActivity activity;
}
