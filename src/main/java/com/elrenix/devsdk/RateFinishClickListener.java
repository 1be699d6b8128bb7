/*
 * Dialog button listener that calls close() on the rate offer activity, whichever dialog or button
 * index it receives.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class RateFinishClickListener implements DialogInterface.OnClickListener {

    final OfferWallRateOfferActivity activity;

    RateFinishClickListener(OfferWallRateOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.close();
    }

}
