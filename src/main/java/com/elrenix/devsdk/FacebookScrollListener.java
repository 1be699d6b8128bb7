/*
 * Turns swipe-to-refresh on only while the scroll view sits at its top (scrollY 0), so pulling
 * down inside scrolled content scrolls instead of refreshing.
 */
package com.elrenix.devsdk;

import android.view.ViewTreeObserver;

class FacebookScrollListener implements ViewTreeObserver.OnScrollChangedListener {
	FacebookScrollListener(OfferWallFacebookInviteFriendOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollChanged() {
		this.activity.swipeLayout
		    .setEnabled(this.activity.scrollLayout.getScrollY() == 0);		
	}
	private final OfferWallFacebookInviteFriendOfferActivity activity;
}
