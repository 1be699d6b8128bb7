/*
 * Redeem button handler for the rewarded video screen: it shows a progress dialog and then sends
 * the redeem request.
 */
package com.elrenix.devsdk;

import android.app.ProgressDialog;
import android.view.View;

import org.json.JSONObject;

class RewardedVideoRedeemClickListener implements View.OnClickListener {

    final OfferWallRewardedVideoAdOfferActivity activity;

    RewardedVideoRedeemClickListener(OfferWallRewardedVideoAdOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stored on the activity so the callback can reach it; it is not cancelable, so the screen
        // is blocked until the reply.
        this.activity.progressDialog = ProgressDialog.show(this.activity, "", LocaleUtils.getString(ResourceIds.dialog_message_processing), true, false);

        JSONObject requestParams = new JSONObject();

        // The callback receives this listener; clicking it reloads the offer.
        RewardedVideoRedeemDialogListener errorListener = new RewardedVideoRedeemDialogListener(this);

        // The request body is an empty JSON object, and the reply goes to a callback holding this
        // listener and the error listener.
        new ApiRequest().request("offerwall_rewarded_video_ad_redeem", requestParams, new RewardedVideoRedeemCallback(this, errorListener));
    }

}
