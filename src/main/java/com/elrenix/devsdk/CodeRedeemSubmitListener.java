package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the typed code to offerwall_code_redeem_redeem and reports every outcome in a dialog that
 * cannot be cancelled.
 */
class CodeRedeemSubmitListener implements View.OnClickListener {
	CodeRedeemSubmitListener(OfferWallCodeRedeemOfferActivity activity, EditText in) {
		this.activity = activity;
		codeInput = in;
	}

	@Override
	public void onClick(View view) {
		String code = codeInput.getText().toString();

		// Only a completely empty field is rejected here. Codes made only of whitespace are sent
		// as typed.
		if (code.equals("")) {
			// A dialog cannot be shown on a finishing activity, so nothing is shown then.
			if (!activity.isFinishing()) {
				new AlertDialog.Builder(activity)
						.setMessage(
								LocaleUtils
										.getString(ResourceIds.alert_message_code_redeem_input_error))
						.setTitle(
								LocaleUtils
										.getString(ResourceIds.alert_title_tips))
						.setPositiveButton(
								LocaleUtils
										.getString(ResourceIds.btn_confirm),
								null).setCancelable(false).show();
			}
			return;
		}

		// Stored on the activity so both response callbacks can dismiss it. It cannot be
		// cancelled, so the user cannot submit again while the request is pending.
		activity.progressDialog = ProgressDialog.show(
				activity,
				"",
				LocaleUtils
						.getString(ResourceIds.dialog_message_processing),
				true, false);

		// One listener is shared by every error dialog, and its button reloads the redeem offer.
		final CodeRedeemErrorDismissListener errorDismissListener = new CodeRedeemErrorDismissListener(
				CodeRedeemSubmitListener.this);

		try {
			JSONObject params = new JSONObject().put("code", code);
			new ApiRequest().request("offerwall_code_redeem_redeem", params,
					new AsyncHttpResponseHandler() {
						public void onSuccess(int statusCode,
								Header[] headers,
								final byte[] responseBody) {
							// The response callbacks may run off the UI thread, so all dialog work
							// is posted back to it.
							activity.runOnUiThread(new Runnable() {
								public void run() {
									// Dismissed before the finishing check so the progress dialog
									// is closed even when nothing else is shown.
									activity.progressDialog.dismiss();
									if (activity.isFinishing())
										return;

									if (null == responseBody) {
										new AlertDialog.Builder(activity).setMessage(
												LocaleUtils.getString(ResourceIds.alert_message_network_error)
										).setTitle(LocaleUtils.getString(ResourceIds.alert_title_error)
										).setPositiveButton(LocaleUtils
														.getString(ResourceIds.btn_confirm),
														errorDismissListener
												).setCancelable(false
												).show();
										return;
									}
									try {
										String json = new String(responseBody, "UTF-8");

										JSONObject object = new JSONObject(json);
										// Any status other than 200 shows the server's
										// description. A missing status, description or
										// result.point throws and ends in the connection error
										// dialog below.
										if (object.getInt("status") == 200) {
											// The field is cleared only on success, so a rejected
											// code stays in place for editing.
											codeInput.setText("");
											new AlertDialog.Builder(activity).setMessage(
													LocaleUtils.getFormattedString(ResourceIds.alert_message_code_redeem_success,
															new String[] { object.getJSONObject("result").getString("point") })
												).setTitle(LocaleUtils.getFormattedString(ResourceIds.alert_title_code_redeem,
														new String[] { LSDevSDK.getUnit() })
												).setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),
														new CodeRedeemSuccessDismissListener(CodeRedeemSubmitListener.this)
												).setCancelable(false
												).show();
										} else {
											final String description = object.getString("description");
											new AlertDialog.Builder(activity
													).setMessage(description
													).setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips)
													).setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),
															errorDismissListener
													).setCancelable(false
													).show();
											return;
										}

									} catch (Exception jsonex) {
										// Reached for malformed JSON or a missing key.
										new AlertDialog.Builder(activity).setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error)
												).setTitle(LocaleUtils.getString(ResourceIds.alert_title_error)
												).setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),
														errorDismissListener
												).setCancelable(false
												).show();
									}
								}
							});
						}

						public void onFailure(int statusCode,
								Header[] headers,
								byte[] responseBody,
								Throwable error) {
							activity.runOnUiThread(new Runnable() {
								public void run() {
									activity.progressDialog.dismiss();
									if (activity.isFinishing())
										return;
									new AlertDialog.Builder(activity).setMessage(LocaleUtils
													.getString(ResourceIds.alert_message_network_error)
													).setTitle(LocaleUtils.getString(ResourceIds.alert_title_error)
													).setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),
															errorDismissListener
													).setCancelable(false
													).show();
								}
							});
						}
					});
		} catch (JSONException e) {
			// "code" is a non-null key, so the put above does not throw
		}
	}

	private final EditText codeInput;
	final OfferWallCodeRedeemOfferActivity activity;
}
