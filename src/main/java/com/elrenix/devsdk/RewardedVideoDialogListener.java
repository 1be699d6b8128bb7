/*
 * Dialog button listener that calls dismissAndFinish() on the rewarded video activity, whichever
 * button index it is attached to.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class RewardedVideoDialogListener implements DialogInterface.OnClickListener {

    final OfferWallRewardedVideoAdOfferActivity activity;

    RewardedVideoDialogListener(OfferWallRewardedVideoAdOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.dismissAndFinish();
    }

}
