/*
 * Click listener that passes a click to the rate offer activity's onBackPressed(), so this button
 * acts like the system back key.
 */
package com.elrenix.devsdk;

import android.view.View;

class RateBackClickListener implements View.OnClickListener {

    final OfferWallRateOfferActivity activity;

    RateBackClickListener(OfferWallRateOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }

}
