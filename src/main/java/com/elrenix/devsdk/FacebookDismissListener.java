/*
 * Dialog button handler that closes the invite-friend screen through the activity's close method,
 * keeping no other state.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class FacebookDismissListener implements DialogInterface.OnClickListener {
	FacebookDismissListener(OfferWallFacebookInviteFriendOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		this.activity.close();
	}
	
	private final OfferWallFacebookInviteFriendOfferActivity activity;
}
