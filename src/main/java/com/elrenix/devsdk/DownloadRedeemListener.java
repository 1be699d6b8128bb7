/*
 * Handles redeeming a download offer: when the offer's package is installed it stops the
 * countdown, shows a blocking progress dialog and sends an offerwall_download_redeem request with
 * the offer id; otherwise it only reloads the offer.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadRedeemListener implements View.OnClickListener {
	DownloadRedeemListener(OfferWallDownloadOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if(Utils.isPackageInstalled(activity, activity.offer.getPackageId())){
			// Cancelled first so that the timer's onFinish reload cannot run while the redeem
			// request is pending.
			activity.countDownTimer.cancel();
			activity.progressDialog = ProgressDialog.show(activity, "", LocaleUtils.getString(ResourceIds.dialog_message_processing), true,false);
			
			JSONObject params = new JSONObject();
			final RedeemDismissListener dismissListener = new RedeemDismissListener(this);
			try{
				params.put("wall_id", activity.offer.getId());
				new ApiRequest().request("offerwall_download_redeem", params, new DownloadRedeemCallback(this, dismissListener));
			}catch(JSONException e){
				e.printStackTrace();
				activity.progressDialog.dismiss();
				new AlertDialog.Builder(activity).setMessage(
						LocaleUtils.getString(ResourceIds.alert_message_connection_error)
					).setTitle(LocaleUtils.getString(ResourceIds.alert_title_error)
					).setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),dismissListener
					).setCancelable(false
					).show();
			}
		}else{
			// Package not installed: the offer is simply reloaded and no request or error dialog
			// is shown.
			activity.loadOffer();
		}
	}

	final OfferWallDownloadOfferActivity activity;
}
