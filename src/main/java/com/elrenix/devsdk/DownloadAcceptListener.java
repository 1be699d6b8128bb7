package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records acceptance of a download offer at offerwall_download_accept, then leads the user to the
 * store listing.
 */
class DownloadAcceptListener implements View.OnClickListener {
	DownloadAcceptListener(OfferWallDownloadOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// It cannot be cancelled, so accept cannot be pressed twice while the request is pending.
		activity.progressDialog = ProgressDialog.show(activity, "", LocaleUtils.getString(ResourceIds.dialog_message_processing), true,false);
		
		JSONObject params = new JSONObject();
		try{
			params.put("wall_id", activity.offer.getWallId());
			new ApiRequest().request("offerwall_download_accept", params, new AsyncHttpResponseHandler() {
	
				// The response body is never read. Any success callback counts as accepted.
				public void onSuccess(int statusCode,
						Header[] headers,
						byte[] responseBody) {
					activity.runOnUiThread(new Runnable() {
						public void run() {
							activity.progressDialog.dismiss();
							if(activity.isFinishing()){
								return;
							}
							
							// Confirming this dialog opens the store listing with the tracked
							// referrer.
							new AlertDialog.Builder(activity)
							.setMessage(LocaleUtils.getString(ResourceIds.alert_message_open_offer_success))
							.setTitle(LocaleUtils.getString(ResourceIds.alert_title_success))
							.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), new DownloadOpenTrackedLinkListener(DownloadAcceptListener.this)).setCancelable(false)
							.show();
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

							// The button has no listener, so after a failed accept the user stays
							// on the offer screen.
							new AlertDialog.Builder(activity)
							.setMessage(LocaleUtils.getString(
									ResourceIds.alert_message_network_error))
									.setTitle(LocaleUtils.getString(
											ResourceIds.alert_title_error))
											.setPositiveButton(
												LocaleUtils.getString(
														ResourceIds.btn_confirm),null)
														.setCancelable(false).show();
						}
					});
				}
			});
		}catch(JSONException e){
			e.printStackTrace();
			// No request callback will run on this path, so the progress dialog has to be
			// dismissed here.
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
