/*
 * Click listener that starts playback by calling playRewardedVideo() on the rewarded video
 * activity for any click on its view.
 */
package com.elrenix.devsdk;

import android.view.View;

class RewardedVideoWatchClickListener implements View.OnClickListener {

    final OfferWallRewardedVideoAdOfferActivity activity;

    RewardedVideoWatchClickListener(OfferWallRewardedVideoAdOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.playRewardedVideo();
    }

}
