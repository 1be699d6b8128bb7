/*
 * Swipe-to-refresh handler for the offer wall: it sets the refreshing indicator, then reloads the
 * offers.
 */
package com.elrenix.devsdk;

import android.support.v4.widget.SwipeRefreshLayout;

class OfferWallRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	OfferWallRefreshListener(OfferWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.swipeLayout.setRefreshing(true);
		this.activity.loadOffers();
	}
	private final OfferWallActivity activity;
}
