/*
 * Scroll observer that turns on swipe-to-refresh only while the activity's scroll layout is at the
 * top, with scrollY equal to 0.
 */
package com.elrenix.devsdk;

import android.view.ViewTreeObserver;

class RewardedVideoScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    final OfferWallRewardedVideoAdOfferActivity activity;

    RewardedVideoScrollListener(OfferWallRewardedVideoAdOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged() {
        // At any scrollY above 0, for example 120, the swipe layout is disabled, so a downward
        // drag scrolls the content back up and does not refresh.
        this.activity.swipeLayout.setEnabled(this.activity.scrollLayout.getScrollY() == 0);
    }

}
