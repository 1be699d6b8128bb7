/*
 * Parses the reply to the rate redeem request and reaches the activity through
 * redeemListener.activity on every use. On success it dismisses the activity's progress dialog,
 * marks the offer "complete" and reports the prize to LSDevSDK.listener. It then shows a
 * congratulations alert that confirms through RateRedeemDialogListener. A false result or a
 * malformed reply shows a connection-error alert instead.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to the rate redeem request for the activity reached through redeemListener.
 */
class RateRedeemCallback extends APICallback {

	/**
	 * Kept only so the activity's fields can be reached through redeemListener.activity.
	 */
	final RateRedeemClickListener redeemListener;

	RateRedeemCallback(RateRedeemClickListener redeemListener) {
		super();
		this.redeemListener = redeemListener;
	}

	@Override
	public void onFinished(Object... args) {
		// 返回页面
		JSONObject result = (JSONObject) args[0];

		try {
			boolean resultStatus = result.getBoolean("result");
			result.getString("resultCode");
			JSONObject data = result.getJSONObject("data");

			// 如果请求成功
			if (resultStatus) {
				// getInt throws when prize is missing, so the offer is left unchanged and no coins
				// are reported.
				int prize = data.getInt("prize");

				redeemListener.activity.progressDialog.dismiss();

				// Both steps happen before the isFinishing check, so the offer state and the coin
				// credit are applied even when the activity is closing.
				redeemListener.activity.offer.setExtraInfo("complete");
				LSDevSDK.listener.onAddCoin(prize);

				if (redeemListener.activity.isFinishing())
					return;

				new AlertDialog.Builder(redeemListener.activity)
						.setMessage(
								LocaleUtils
										.getFormattedString(
												ResourceIds.alert_message_rate_complete,
												new String[] {
														Integer.toString(prize),
														LSDevSDK.getUnit() }))
						.setTitle(
								LocaleUtils
										.getString(ResourceIds.alert_title_congratulations))
						.setPositiveButton(
								LocaleUtils.getString(ResourceIds.btn_confirm),
								new RateRedeemDialogListener(this)).show();
			}
			// 请求失败
			else {
				// The dialog is dismissed before the isFinishing check in every branch here.
				redeemListener.activity.progressDialog.dismiss();
				if (redeemListener.activity.isFinishing())
					return;

				new AlertDialog.Builder(redeemListener.activity)
						.setMessage(
								LocaleUtils
										.getString(ResourceIds.alert_message_connection_error))
						.setTitle(
								LocaleUtils.getString(ResourceIds.alert_title_error))
						.setPositiveButton(
								LocaleUtils.getString(ResourceIds.btn_confirm),
								null).show();

			}
		} catch (JSONException e) {
			e.printStackTrace();

			redeemListener.activity.progressDialog.dismiss();

			if (redeemListener.activity.isFinishing())
				return;

			new AlertDialog.Builder(redeemListener.activity)
					.setMessage(
							LocaleUtils
									.getString(ResourceIds.alert_message_connection_error))
					.setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
					.setPositiveButton(
							LocaleUtils.getString(ResourceIds.btn_confirm),
							null).show();
		}
	}
}
