/*
 * Dialog button listener made by RewardedVideoRedeemClickListener; it reaches the rewarded video
 * activity through that listener and reloads its offer.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class RewardedVideoRedeemDialogListener implements DialogInterface.OnClickListener {

    final RewardedVideoRedeemClickListener outer;

    RewardedVideoRedeemDialogListener(RewardedVideoRedeemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.activity.loadOffer();
    }

}
