/*
 * Forwards a click on the invite screen's back view to the activity's onBackPressed, like the
 * system back key.
 */
package com.elrenix.devsdk;

import android.view.View;

class FacebookBackClickListener implements View.OnClickListener {
	FacebookBackClickListener(OfferWallFacebookInviteFriendOfferActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
	private final OfferWallFacebookInviteFriendOfferActivity activity;
}
