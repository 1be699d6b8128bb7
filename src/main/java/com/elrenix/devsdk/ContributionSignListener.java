/*
 * Handles the contribution sign button: when the activity says it cannot redeem, it shows an
 * already-signed tip and stops; otherwise it shows a blocking progress dialog and sends a
 * contribution_redeem request whose result goes to ContributionSignCallback.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import org.json.JSONObject;

class ContributionSignListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		if (!this.activity.canRedeem) {
			new AlertDialog.Builder(activity
					).setMessage(LocaleUtils.getString(
						ResourceIds.alert_message_offer_contribution_already_signed)
					).setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips)
					).setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),null
					).setCancelable(false
					).show();
			
			return;
		}
		
		// Kept on the activity so the callback can dismiss it; it is not cancelable, which stops a
		// second tap while the request runs.
		activity.progressDialog = ProgressDialog.show(activity,"",LocaleUtils.getString(
				ResourceIds.dialog_message_loading),true,false);

		// A new dismiss listener per request, handed to the callback for the dialogs it shows.
		final ContributionSignDismissListener dismissListener =
				new ContributionSignDismissListener(this);

		new ApiRequest().request("contribution_redeem", new JSONObject(),
				new ContributionSignCallback(this, dismissListener));
	}

	ContributionSignListener(OfferWallContributionActivity activity) {
		this.activity = activity;
	}
	
	final OfferWallContributionActivity activity;
}
