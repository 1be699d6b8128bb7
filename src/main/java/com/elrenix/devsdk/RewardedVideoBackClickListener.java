/*
 * Click listener that routes a click to onBackPressed() on the rewarded video activity, so the
 * button matches the system back key.
 */
package com.elrenix.devsdk;

import android.view.View;

class RewardedVideoBackClickListener implements View.OnClickListener {

    final OfferWallRewardedVideoAdOfferActivity activity;

    RewardedVideoBackClickListener(OfferWallRewardedVideoAdOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }

}
