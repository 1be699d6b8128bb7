/*
 * Redeem button handler for the rate offer screen, gated by the static OfferRateItem.redeemEnabled
 * flag that RateConfirmClickListener sets.
 */
package com.elrenix.devsdk;

import android.app.ProgressDialog;
import android.view.View;

import org.json.JSONObject;

class RateRedeemClickListener implements View.OnClickListener {

    final OfferWallRateOfferActivity activity;

    RateRedeemClickListener(OfferWallRateOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (OfferRateItem.redeemEnabled) {
            // Kept on the activity so it can be dismissed later; it is indeterminate and not
            // cancelable, so the user waits for the reply.
            this.activity.progressDialog = ProgressDialog.show(this.activity, "", LocaleUtils.getString(ResourceIds.dialog_message_processing), true, false);

            // The request body is an empty JSON object, and the callback is given this listener.
            new ApiRequest().request("offerwall_rate_redeem", new JSONObject(), new RateRedeemCallback(this));
        } else {
            // With redeeming still off, the click reloads the offers instead.
            this.activity.loadOffers();
        }
    }

}
