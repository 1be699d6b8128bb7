/*
 * Handles accepting a download offer: shows a blocking progress dialog, sends an
 * offerwall_download_accept request with the offer id as wall_id, and leaves the outcome to
 * DownloadAcceptCallback.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadAcceptListener implements View.OnClickListener {
	DownloadAcceptListener(OfferWallDownloadOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.progressDialog = ProgressDialog.show(activity, "", LocaleUtils.getString(ResourceIds.dialog_message_processing), true,false);
		
		JSONObject params = new JSONObject();
		try{
			params.put("wall_id", activity.offer.getId());
			new ApiRequest().request("offerwall_download_accept", params, new DownloadAcceptCallback(this));
		}catch(JSONException e){
			e.printStackTrace();
			activity.progressDialog.dismiss();
			new AlertDialog.Builder(activity).setMessage(LocaleUtils.getString(
					ResourceIds.alert_message_connection_error))
					.setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
					.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),null)
					.setCancelable(false).show();
		}
	}

	final OfferWallDownloadOfferActivity activity;
}
