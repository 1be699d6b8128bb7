/*
 * Click listener that passes any click on its view to acceptOffer() on the rate offer activity.
 */
package com.elrenix.devsdk;

import android.view.View;

class RateOfferClickListener implements View.OnClickListener {

    final OfferWallRateOfferActivity activity;

    RateOfferClickListener(OfferWallRateOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.acceptOffer();
    }

}
