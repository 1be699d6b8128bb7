/*
 * Dialog button listener that switches on redeeming and then opens the store listing for the
 * current offer's package id.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class RateConfirmClickListener implements DialogInterface.OnClickListener {

    final OfferWallRateOfferActivity activity;

    RateConfirmClickListener(OfferWallRateOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The static flag is set first so that RateRedeemClickListener sends the redeem request
        // later instead of reloading offers.
        OfferRateItem.redeemEnabled = true;
        Utils.openStoreListing(this.activity, this.activity.offer.getPackageId());
    }

}
