package com.elrenix.devsdk;

import android.view.View;

class RewardedVideoAcceptClickListener implements View.OnClickListener {

    final OfferWallRewardedVideoAdOfferActivity activity;

    RewardedVideoAcceptClickListener(OfferWallRewardedVideoAdOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Brings back the watch button rather than replaying the video.
        this.activity.showWatchButton();
    }

}
