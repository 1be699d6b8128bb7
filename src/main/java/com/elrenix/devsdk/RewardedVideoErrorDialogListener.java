package com.elrenix.devsdk;

import android.content.DialogInterface;

class RewardedVideoErrorDialogListener implements DialogInterface.OnClickListener {

    final RewardedVideoRedeemCallback outer;

    RewardedVideoErrorDialogListener(RewardedVideoRedeemCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The reload is posted to the activity's UI thread rather than run inline.
        this.outer.redeemListener.activity.runOnUiThread(new RewardedVideoErrorRunnable(this));
    }

}
