/*
 * Swipe-to-refresh handler for the invite screen: it sets the refreshing indicator explicitly,
 * then starts loadOffer.
 */
package com.elrenix.devsdk;

import android.support.v4.widget.SwipeRefreshLayout;

class FacebookRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	FacebookRefreshListener(OfferWallFacebookInviteFriendOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.swipeLayout.setRefreshing(true);
		activity.loadOffer();
	}
	private final OfferWallFacebookInviteFriendOfferActivity activity;
}
