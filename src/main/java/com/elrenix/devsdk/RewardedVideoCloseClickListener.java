package com.elrenix.devsdk;

import android.view.View;

/**
 * A click here starts rewarded video playback on the activity.
 */
class RewardedVideoCloseClickListener implements View.OnClickListener {

    final OfferWallRewardedVideoAdOfferActivity activity;

    RewardedVideoCloseClickListener(OfferWallRewardedVideoAdOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.playRewardedVideo();
    }

}
