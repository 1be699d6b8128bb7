/*
 * Dialog button handler that tries again by calling the invite screen's loadOffer, keeping the
 * screen open.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class FacebookInviteRetryListener implements DialogInterface.OnClickListener {
	FacebookInviteRetryListener(OfferWallFacebookInviteFriendOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.loadOffer();
	}
	private final OfferWallFacebookInviteFriendOfferActivity activity;
}
