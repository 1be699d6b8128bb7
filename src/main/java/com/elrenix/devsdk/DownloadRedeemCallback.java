/*
 * Handles the reply to redeeming a download offer. On success it marks the offer complete, credits
 * the prize through the SDK listener and launches the offered app by its package id. It then shows
 * a congratulation dialog. A false result or a malformed reply shows a connection-error dialog,
 * whose confirm button runs the click handler given by the caller.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.json.JSONException;
import org.json.JSONObject;

class DownloadRedeemCallback extends APICallback {

	final DownloadRedeemListener listener;
	/**
	 * Confirm-button handler for the error dialogs, supplied at construction.
	 */
	private final DialogInterface.OnClickListener errorAlertClickListener;

	DownloadRedeemCallback(DownloadRedeemListener listener, DialogInterface.OnClickListener errorAlertClickListener) {
		this.listener = listener;
		this.errorAlertClickListener = errorAlertClickListener;
	}
	
	@Override
	public void onFinished(Object... results) {
		JSONObject response = (JSONObject)results[0];
		try {
			boolean result = response.getBoolean("result");
			response.getString("resultCode");
			// data is required even when result is false; without it the catch handles the reply.
			JSONObject data = response.getJSONObject("data");
			if(result) {
				final int prize = data.getInt("prize");
				listener.activity.progressDialog.dismiss();
				// "complete" makes the activity's onResume stop reloading the offer.
				listener.activity.offer.setExtraInfo("complete");
				// The coin credit happens before the finishing check, so it is granted even if no
				// dialog is shown.
				LSDevSDK.listener.onAddCoin(prize);
				
				if(!listener.activity.isFinishing()) {
					// The app launch and the dialog both happen only while the activity is not
					// finishing.
					Utils.launchApp(listener.activity, listener.activity.offer.getPackageId());
					new AlertDialog.Builder(listener.activity)
					.setMessage(LocaleUtils.getFormattedString(ResourceIds.alert_message_offer_complete_download,new String[] {Integer.toString(prize), LSDevSDK.getUnit()}))
			        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_congratulations))
			        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), new RedeemSuccessListener(listener))
			        .setCancelable(false)
			        .show();
				}
			} else {
				listener.activity.progressDialog.dismiss();
				if(!listener.activity.isFinishing()) {
					new AlertDialog.Builder(listener.activity)
			        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
			        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
			        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), errorAlertClickListener)
			        .setCancelable(false)
			        .show();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// The progress dialog is dismissed only when the activity is not finishing; onDestroy
			// dismisses it otherwise.
			if(!listener.activity.isFinishing()) {
				listener.activity.progressDialog.dismiss();
				new AlertDialog.Builder(listener.activity)
		        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
		        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
		        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), errorAlertClickListener)
		        .setCancelable(false)
		        .show();
			}
		}
	}
}
