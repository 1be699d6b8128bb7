/*
 * Dialog button handler that closes the invite-friend screen by calling the activity's close
 * method.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class FacebookCancelListener implements DialogInterface.OnClickListener {
	FacebookCancelListener(OfferWallFacebookInviteFriendOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.close();
	}

	private final OfferWallFacebookInviteFriendOfferActivity activity;
}
