package com.elrenix.devsdk;

import android.content.DialogInterface;

class RateDialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * Dialog button that reloads the offers on the rate offer activity.
     */
    final OfferWallRateOfferActivity outer;

    RateDialogCancelListener(OfferWallRateOfferActivity activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.loadOffers();
    }

}
