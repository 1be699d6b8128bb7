/*
 * Click listener that opens the rate dialog by calling showRateDialog() on the rate offer
 * activity.
 */
package com.elrenix.devsdk;

import android.view.View;

class RateSubmitClickListener implements View.OnClickListener {

    final OfferWallRateOfferActivity activity;

    RateSubmitClickListener(OfferWallRateOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showRateDialog();
    }

}
