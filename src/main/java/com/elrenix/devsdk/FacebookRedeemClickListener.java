/*
 * Sends every click on the view it is attached to into the activity's redeem().
 */
package com.elrenix.devsdk;

import android.view.View;

class FacebookRedeemClickListener implements View.OnClickListener {
	FacebookRedeemClickListener(OfferWallFacebookInviteFriendOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.redeem();
	}
	private final OfferWallFacebookInviteFriendOfferActivity activity;
}
