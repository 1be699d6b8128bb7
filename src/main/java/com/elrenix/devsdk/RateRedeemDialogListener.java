/*
 * Dialog button listener made from a RateRedeemCallback; it reaches the rate offer activity
 * through the callback's redeemListener and closes it.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class RateRedeemDialogListener implements DialogInterface.OnClickListener {

    final RateRedeemCallback outer;

    RateRedeemDialogListener(RateRedeemCallback parent) {
        outer = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.redeemListener.activity.close();
    }

}
