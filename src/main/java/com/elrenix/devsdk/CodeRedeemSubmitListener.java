package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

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

		// Stored on the activity so the response callback can dismiss it. It cannot be
		// cancelled, so the user cannot submit again while the request is pending.
		activity.progressDialog = ProgressDialog.show(
				activity,
				"",
				LocaleUtils
						.getString(ResourceIds.dialog_message_processing),
				true, false);

		// One listener is shared by every error dialog, and its button reloads the redeem offer.
		final CodeRedeemErrorDismissListener errorDismissListener = new CodeRedeemErrorDismissListener(
				this);

		try {
			JSONObject params = new JSONObject().put("code", code);
			new ApiRequest().request("offerwall_code_redeem_redeem", params,
					new CodeRedeemSubmitCallback(this, codeInput, errorDismissListener));
		} catch (JSONException e) {
			// "code" is a non-null key, so the put above does not throw
		}
	}

	private final EditText codeInput;
	final OfferWallCodeRedeemOfferActivity activity;
}
