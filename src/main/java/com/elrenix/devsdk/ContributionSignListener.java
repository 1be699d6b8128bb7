package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Claims today's contribution bonus by sending an empty body to contribution_redeem. A success
 * reloads contribution data, and any failure leaves the screen.
 */
class ContributionSignListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {
		// When canRedeem is false, a tip is shown and no request is sent.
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
		
		// It cannot be cancelled, so the button cannot be pressed again while the claim is
		// pending.
		activity.progressDialog = ProgressDialog.show(activity,"",LocaleUtils.getString(
				ResourceIds.dialog_message_loading),true,false);

		// Shared by every failure dialog. Its button exits the contribution screen.
		final ContributionSignDismissListener dismissListener =
				new ContributionSignDismissListener(this);

		new ApiRequest().request("contribution_redeem", new JSONObject(),
				new AsyncHttpResponseHandler() {

					public void onSuccess(int statusCode,
							Header[] headers,
							final byte[] responseBody) {
						// The response callbacks may run off the UI thread, so the dialog work is
						// posted back to it.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								// Dismissed before the finishing check so the progress dialog is
								// closed in every case.
								activity.progressDialog.dismiss();
								if(activity.isFinishing()){
									return;
								}
								
								if (responseBody == null) {
									new AlertDialog.Builder(activity).setMessage(
											LocaleUtils.getString(ResourceIds.alert_message_network_error)
									).setTitle(LocaleUtils.getString(ResourceIds.alert_title_error)
									).setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),dismissListener
									).setCancelable(false
									).show();
								}else{
									try{
										String str = new String(responseBody,"UTF-8");
										JSONObject json = new JSONObject(str);
										// Only status 200 counts as success. Any other status
										// shows the server's description text.
										if(json.getInt("status") == 200){
											new AlertDialog.Builder(activity).setMessage(
													LocaleUtils.getString(ResourceIds.alert_message_offer_contribution_successfully_signed)
											).setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips)
											).setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),new ContributionSignSuccessListener(ContributionSignListener.this)
											).setCancelable(false
											).show();
										}else{
											new AlertDialog.Builder(activity).setMessage(json.getString("description")
											).setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips)
											).setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),dismissListener
											).setCancelable(false
											).show();
										}
									}catch(Exception e){
										// Malformed JSON or a missing status or description is
										// reported the same way as a null body.
										new AlertDialog.Builder(activity).setMessage(
												LocaleUtils.getString(ResourceIds.alert_message_network_error)
										).setTitle(LocaleUtils.getString(ResourceIds.alert_title_error)
										).setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),dismissListener
										).setCancelable(false
										).show();
									}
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
								if(activity.isFinishing()){
									return;
								}
								
								new AlertDialog.Builder(activity)
								.setMessage(LocaleUtils.getString(
										ResourceIds.alert_message_network_error))
								.setTitle(LocaleUtils.getString(
										ResourceIds.alert_title_error))
								.setPositiveButton(
										LocaleUtils.getString(ResourceIds.btn_confirm),
										dismissListener).setCancelable(false)
										.show();
							}
						});
					}
				});
	}

	ContributionSignListener(OfferWallContributionActivity activity) {
		this.activity = activity;
	}
	
	final OfferWallContributionActivity activity;
}
