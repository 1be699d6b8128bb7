/*
 * Handles the server reply to a contribution sign request. On success it saves when signing next
 * becomes possible, credits the prize through the SDK listener and shows a congratulation dialog.
 * On a false result or any failure while reading the reply, it shows a connection-error dialog.
 * The contribution activity, reached through the listener, supplies the loading flag and the
 * progress dialog. The flag is cleared first, so another load can start even if parsing then
 * fails.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONObject;

class ContributionSignCallback extends APICallback {
	
	/**
	 * Gives access to the contribution activity whose loading flag and progress dialog this
	 * callback changes.
	 */
	final ContributionSignListener listener;
	/**
	 * Run by the confirm button of the error dialog; supplied by whoever builds this callback.
	 */
	private final DialogInterface.OnClickListener errorAlertClickListener;
	
	ContributionSignCallback(ContributionSignListener listener, DialogInterface.OnClickListener errorAlertClickListener) {
		this.listener = listener;
		this.errorAlertClickListener = errorAlertClickListener;
	}

	@Override
	public void onFinished(Object... results) {
		listener.activity.loading = false;
		// results[0] must be the parsed JSON reply; a value of another type throws
		// ClassCastException, which the catch-all below also handles.
		JSONObject reply = (JSONObject)results[0];
		try {
			boolean result = reply.getBoolean("result");
			// The value is unused, but reading it makes a reply without resultCode throw and take
			// the error path.
			reply.getString("resultCode");
			JSONObject data = reply.getJSONObject("data");
			if(result) {
				final int prize = data.getInt("prize");
				final int sign_contribution = data.getInt("sign_contribution");
				final int today_end_second = data.getInt("today_end_second");
				// today_end_second is added to the current Unix time as an offset: for example,
				// 3600 at time 1000000 stores 1003600.
				int next_sign_available_time = today_end_second+Utils.getUnixTime();
				
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LSDevSDK.applicationContext).edit();
			    editor.putInt("nextSignAvailableTime", next_sign_available_time);
			    // commit writes synchronously, so the stored time is in place before the coin
			    // credit and the dialog.
			    editor.commit();
				
				// The prize is credited whether or not the activity can still show a dialog.
				LSDevSDK.listener.onAddCoin(prize);
				
				// A dialog is only attached to an activity that is not closing.
				if(!listener.activity.isFinishing()) {
					new AlertDialog.Builder(listener.activity)
					.setMessage(LocaleUtils.getFormattedString(ResourceIds.alert_message_offer_contribution_redeem_success,
							new String[] {Integer.toString(prize), LSDevSDK.getUnit(), String.valueOf(sign_contribution)}))
			        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_congratulations))
			        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), new ContributionSignSuccessListener(listener))
			        .setCancelable(false)
			        .show();
				}
				
				listener.activity.progressDialog.dismiss();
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
			
		} catch (Exception e) {
			// Any Exception lands here, including a missing field, a wrong cast of results[0] or a
			// failure in the success path.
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
	}
}
