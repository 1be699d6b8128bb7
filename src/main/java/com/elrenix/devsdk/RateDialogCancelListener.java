package com.elrenix.devsdk;

import android.content.DialogInterface;

class RateDialogCancelListener implements DialogInterface.OnClickListener {

    /**
     * Dialog button that reloads the offers on the rate offer activity reached through the
     * enclosing listener.
     */
    final OfferWallRateOfferActivity$4 outer;

    RateDialogCancelListener(OfferWallRateOfferActivity$4 activity) {
        this.outer = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.outer.this$0.loadOffers();
    }

}
