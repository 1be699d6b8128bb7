/*
 * Click handler that starts sharing the invite by calling the activity's share method.
 */
package com.elrenix.devsdk;

import android.view.View;

class FacebookInviteClickListener implements View.OnClickListener {
	FacebookInviteClickListener(OfferWallFacebookInviteFriendOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.share();
	}
	private final OfferWallFacebookInviteFriendOfferActivity activity;
}
