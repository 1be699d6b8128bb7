/*
 * Pull-to-refresh handler that reloads the offer on the rewarded video activity while the swipe
 * spinner shows.
 */
package com.elrenix.devsdk;

import android.support.v4.widget.SwipeRefreshLayout;

class RewardedVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final OfferWallRewardedVideoAdOfferActivity activity;

    RewardedVideoRefreshListener(OfferWallRewardedVideoAdOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The spinner is switched on before the reload starts.
        this.activity.swipeLayout.setRefreshing(true);
        this.activity.loadOffer();
    }

}
