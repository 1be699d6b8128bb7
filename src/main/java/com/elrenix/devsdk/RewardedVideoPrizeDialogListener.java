/*
 * Dialog button listener for a redeem callback that posts a RewardedVideoPrizeRunnable, built from
 * this listener, to the activity's UI thread.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class RewardedVideoPrizeDialogListener implements DialogInterface.OnClickListener {

    final RewardedVideoRedeemCallback outer;

    RewardedVideoPrizeDialogListener(RewardedVideoRedeemCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.redeemListener.activity.runOnUiThread(new RewardedVideoPrizeRunnable(this));
    }

}
