package com.elrenix.devsdk;

import android.view.View;

class RewardedVideoRetryClickListener implements View.OnClickListener {

    final OfferWallRewardedVideoAdOfferActivity activity;

    RewardedVideoRetryClickListener(OfferWallRewardedVideoAdOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Retry brings back the watch button rather than replaying the video.
        this.activity.showWatchButton();
    }

}
