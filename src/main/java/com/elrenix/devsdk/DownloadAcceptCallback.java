/*
 * Handles the reply to accepting a download offer. On success it marks the offer as accepted,
 * stores the time left from the reply and asks the user to go to the download. A false result or a
 * malformed reply shows a connection-error dialog whose button has no handler, so it only closes
 * the dialog.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadAcceptCallback extends APICallback {

	/**
	 * Gives access to the download offer activity whose offer and progress dialog are changed
	 * here.
	 */
	final DownloadAcceptListener listener;

	DownloadAcceptCallback(DownloadAcceptListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onFinished(Object... results) {
		JSONObject response = (JSONObject)results[0];
		try {
			boolean result = response.getBoolean("result");
			// Read only so that a reply lacking resultCode is treated as malformed.
			response.getString("resultCode");
			JSONObject data = response.getJSONObject("data");
			if(result) {
				listener.activity.progressDialog.dismiss();
				// "accept" is the state updateViews checks to show the download or redeem button
				// and the countdown.
				listener.activity.offer.setExtraInfo("accept");
				// Stored in seconds; updateViews multiplies it by 1000 for the countdown timer.
				listener.activity.offer.setTimeLeft(data.getInt("time_left"));
				if(!listener.activity.isFinishing()) {
					new AlertDialog.Builder(listener.activity)
			        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_offer_go_to_download))
			        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
			        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), new DownloadOpenTrackedLinkListener(listener))
			        .setCancelable(false)
			        .show();
				}
			} else {
				listener.activity.progressDialog.dismiss();
				if(!listener.activity.isFinishing()) {
					new AlertDialog.Builder(listener.activity)
			        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
			        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
			        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), null)
			        .setCancelable(false)
			        .show();
				}
			}
		} catch (JSONException e) {
			// In this path the progress dialog is dismissed only when the activity is not
			// finishing.
			e.printStackTrace();
			if(!listener.activity.isFinishing()) {
				listener.activity.progressDialog.dismiss();
				new AlertDialog.Builder(listener.activity)
		        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
		        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
		        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), null)
		        .setCancelable(false)
		        .show();
			}
		}
	}
}
