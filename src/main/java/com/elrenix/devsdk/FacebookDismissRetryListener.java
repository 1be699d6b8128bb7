/*
 * Dialog button handler that closes the invite-friend screen by calling the activity's close, not
 * by reloading.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class FacebookDismissRetryListener implements DialogInterface.OnClickListener {
	FacebookDismissRetryListener(OfferWallFacebookInviteFriendOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.close();
	}

	private final OfferWallFacebookInviteFriendOfferActivity activity;
}
