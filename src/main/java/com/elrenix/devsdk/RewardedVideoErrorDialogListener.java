package com.elrenix.devsdk;

import android.content.DialogInterface;

class RewardedVideoErrorDialogListener implements DialogInterface.OnClickListener {

    final OfferWallRewardedVideoAdOfferActivity$8$2 outer;

    RewardedVideoErrorDialogListener(OfferWallRewardedVideoAdOfferActivity$8$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The reload is posted to the activity's UI thread rather than run inline.
        this.outer.this$1.activity.runOnUiThread(new RewardedVideoErrorRunnable(this));
    }

}
