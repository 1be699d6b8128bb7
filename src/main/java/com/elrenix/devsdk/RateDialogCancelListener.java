package com.elrenix.devsdk;

import android.content.DialogInterface;

class RateDialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * Dialog button that reloads the offers on the rate offer activity.
     */
    final OfferWallRateOfferActivity activity;

    RateDialogCancelListener(OfferWallRateOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.loadOffers();
    }

}
