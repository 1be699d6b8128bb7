package com.elrenix.devsdk;

import android.content.DialogInterface;

class RewardedVideoFailDialogListener implements DialogInterface.OnClickListener {

    final OfferWallRewardedVideoAdOfferActivity$8$2 outer;

    RewardedVideoFailDialogListener(OfferWallRewardedVideoAdOfferActivity$8$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The reload is posted to the activity's UI thread rather than run inline.
        this.outer.this$1.activity.runOnUiThread(new RewardedVideoFailRunnable(this));
    }

}
