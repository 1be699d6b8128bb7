package com.elrenix.devsdk;

import android.view.View;

class FacebookShareClickListener implements View.OnClickListener {
	FacebookShareClickListener(OfferWallFacebookInviteFriendOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The share button is wired to redeem.
		activity.redeem();
	}
	private final OfferWallFacebookInviteFriendOfferActivity activity;
}
