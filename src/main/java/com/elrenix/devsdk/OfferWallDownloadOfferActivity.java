/*
 * Shows one download offer. It reads wall_id from the launching intent, fetches the offer on each
 * resume and fills in its image, texts and action buttons. The offer's extra-info state decides
 * what is shown. With "accept", it shows a download button (package not installed) or a redeem
 * button (installed) plus a per-second countdown; otherwise it shows the accept button. The
 * callbacks and listeners reach the package-visible offer, progressDialog, loading and
 * countDownTimer fields. Once the offer is "complete", resuming no longer reloads it.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferWallDownloadOfferActivity extends LSDevSDKBaseActivity {
	private com.d.a.c imageLoader;
	private com.d.a.l imageDisplayer;
	private ScrollView scrollLayout;
	/**
	 * Null until the first successful load; onResume and updateViews depend on it.
	 */
	DownloadOffer offer = null;
	ProgressDialog progressDialog;
	/**
	 * Keeps a second request from starting while one is pending.
	 */
	boolean loading = false;
	/**
	 * Replaced on each redraw of an accepted offer; cancelled before replacement and on exit.
	 */
	CountDownTimer countDownTimer;
	private int wallId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!LSDevSDK.isInit)
			finish();
        else {
        	setContentView(R.layout.offer_wall_download_offer);
        	
        	((TextView)findViewById(R.id.OfferWallHeadTitle)).setText(DownloadOffer.getDownloadTypeText());
        	
        	((ImageView)findViewById(R.id.OfferWallHeadBack)).setOnClickListener(new DownloadBackClickListener(this));
        	
        	imageLoader = LSDevSDK.imageLoader;
			imageDisplayer = new com.d.a.l(imageLoader);

        	// The launching intent must carry extras; getInt returns 0 when wall_id is missing.
        	wallId = getIntent().getExtras().getInt("wall_id");
			
			//main layout
			scrollLayout = (ScrollView) findViewById(R.id.OfferWallDownloadOfferLayout);
			// Hidden until updateViews fills it, so an empty layout is never shown.
			scrollLayout.setVisibility(View.INVISIBLE);
        }
	}

	final void loadOffer() {
		if(!loading) {
			loading = true;
			progressDialog = ProgressDialog.show(this, "", LocaleUtils.getString(ResourceIds.dialog_message_loading), true, false);
			final JSONObject obj = new JSONObject();
			final DialogInterface.OnClickListener retryListener = new DownloadRetryListener(this);
			try {
				// put can throw JSONException, which is why the request sits inside the outer try.
				obj.put("wall_id", wallId);
				ApiRequest api = new ApiRequest();
				api.request("offerwall_download_get", obj, new APICallback() {
					@Override
					public void onFinished(Object... results) {
						// Cleared before parsing, so any error path still allows a retry.
						loading = false;
						JSONObject j = (JSONObject)results[0];
						try {
							boolean result = j.getBoolean("result");
							j.getString("resultCode");
							JSONObject data = j.getJSONObject("data");
							// wall_info is read before result is checked, so a false reply without
							// wall_info goes to the catch.
							JSONObject info = data.getJSONObject("wall_info");
							if(result) {
								if(info.getString("type").compareTo("download")==0) {
									// Only "accept" and "available" offers are shown; any other
									// status brings up the not-exists dialog, whose button runs
									// the retry listener.
									if(info.getString("status").compareTo("accept")==0 || info.getString("status").compareTo("available")==0) {
										offer = new DownloadOffer(info);
										// The offer is stored even when the activity is finishing;
										// only the view update is skipped.
										if(!isFinishing())
											updateViews();
									} else {
										if(!isFinishing()) {
											new AlertDialog.Builder(OfferWallDownloadOfferActivity.this)
									        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_offer_not_exists))
									        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
									        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), retryListener)
									        .setCancelable(false)
									        .show();
										}
									}
									// Dismissed after both status branches, once the views or the
									// dialog are ready.
									progressDialog.dismiss();
								} else {
									//type error
									progressDialog.dismiss();
									if(!isFinishing()) {
										new AlertDialog.Builder(OfferWallDownloadOfferActivity.this)
								        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
								        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
								        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), retryListener)
								        .setCancelable(false)
								        .show();	
									}
								}
							} else {
								progressDialog.dismiss();
								if(!isFinishing()) {
									new AlertDialog.Builder(OfferWallDownloadOfferActivity.this)
							        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
							        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
							        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), retryListener)
							        .setCancelable(false)
							        .show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							// Here the progress dialog is dismissed only while the activity is
							// alive; onDestroy covers the rest.
							if(!isFinishing()) {
								progressDialog.dismiss();
								new AlertDialog.Builder(OfferWallDownloadOfferActivity.this)
						        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
						        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
						        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), retryListener)
						        .setCancelable(false)
						        .show();
							}
						}
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				// Resets the guard because no callback will run to clear it.
				loading = false;
				progressDialog.dismiss();
				new AlertDialog.Builder(this)
		        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
		        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
		        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), retryListener)
		        .setCancelable(false)
		        .show();
			}
		}
	}
	
	//生成view
	final void updateViews() {
		// Stops the previous countdown so a reload does not leave two timers updating the label.
		if(countDownTimer != null)
			countDownTimer.cancel();
		
		ImageView image = (ImageView) findViewById(R.id.OfferWallDownloadOfferImage);
		TextView title = (TextView) findViewById(R.id.OfferWallDownloadOfferTitle);
		TextView subTitle1 = (TextView) findViewById(R.id.OfferWallDownloadOfferSubTitle1);
		TextView subTitle2 = (TextView) findViewById(R.id.OfferWallDownloadOfferSubTitle2);
		TextView prize = (TextView) findViewById(R.id.OfferWallDownloadOfferPrize);
		Button acceptButton = (Button) findViewById(R.id.OfferWallDownloadOfferAcceptButton);
		Button downloadButton = (Button) findViewById(R.id.OfferWallDownloadOfferDownloadButton);
		Button redeemButton = (Button) findViewById(R.id.OfferWallDownloadOfferRedeemButton);
		TextView actionTimeLeft = (TextView) findViewById(R.id.OfferWallDownloadOfferActionTimeLeft);
		TextView actionDescription = (TextView) findViewById(R.id.OfferWallDownloadOfferActionDescription);
		TextView actionStep = (TextView) findViewById(R.id.OfferWallDownloadOfferActionStep);
		TextView description = (TextView) findViewById(R.id.OfferWallDownloadOfferDescription);
		
		// Every action element is hidden first, and then the offer state picks which ones to show.
		acceptButton.setVisibility(View.GONE);
		downloadButton.setVisibility(View.GONE);
		redeemButton.setVisibility(View.GONE);
		actionTimeLeft.setVisibility(View.GONE);
		
		imageDisplayer.a(image, offer.getTitle());
		title.setText(offer.getSubtitle());
		subTitle1.setText(offer.getUrl());
		subTitle2.setText(offer.getRewardText());
		prize.setText(offer.getPrizeText());
		// Featured offers show the prize text in red, and all others in black.
		if(offer.featured)
			prize.setTextColor(Color.RED);
		else
			prize.setTextColor(Color.BLACK);
		// Listeners are set on all three buttons, including hidden ones, on every redraw.
		acceptButton.setOnClickListener(new DownloadAcceptListener(this));
		downloadButton.setOnClickListener(new DownloadOpenLinkListener(this));
		redeemButton.setOnClickListener(new DownloadRedeemListener(this));

		if(offer.getExtraInfo().compareTo("accept")==0) {
			// The install check runs on each redraw, such as a resume after leaving for the
			// download, so the redeem button appears once the package is present.
			if(!Utils.isPackageInstalled(this, offer.getPackageId())) {
				downloadButton.setVisibility(View.VISIBLE);
			} else {
				redeemButton.setVisibility(View.VISIBLE);
			}
			// Time left is converted from seconds to milliseconds, with one tick per second.
			countDownTimer = new DownloadCountdownTimer(this,offer.getTimeLeft()*1000, 1000).start();
			// Draws the label immediately instead of waiting for the first tick.
			updateTimeLeft();
			actionTimeLeft.setVisibility(View.VISIBLE);
		} else {
			acceptButton.setVisibility(View.VISIBLE);
		}
		
		actionDescription.setText(LocaleUtils.getString(ResourceIds.offer_download_action_description));
		actionStep.setText(offer.getActionStep());
		description.setText(offer.getDescription());
		// Revealed only after every field is set.
		scrollLayout.setVisibility(View.VISIBLE);
	}
	
	final void updateTimeLeft() {
		TextView actionTimeLeft = (TextView) findViewById(R.id.OfferWallDownloadOfferActionTimeLeft);
		
		// Same breakdown as the contribution screen: 125 gives 2 minutes and 5 seconds, and zero
		// hours are omitted.
		int time_left = offer.getTimeLeft();
		String time_left_text = "";
		if(time_left>=3600) {
			time_left_text += Integer.toString((int)Math.floor(time_left/3600))+LocaleUtils.getString(ResourceIds.unit_hour);
			time_left = (time_left%3600);
		}
		if(time_left>=60) {
			time_left_text += Integer.toString((int)Math.floor(time_left/60))+LocaleUtils.getString(ResourceIds.unit_mintue);
			time_left = (time_left%60);
		}
		time_left_text += Integer.toString(time_left)+LocaleUtils.getString(ResourceIds.unit_second);
		actionTimeLeft.setText(LocaleUtils.getFormattedString(ResourceIds.offer_download_time_left, new String[] {time_left_text}));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads unless the offer is complete, so after a redeem the current view stays while a
		// new offer is fetched otherwise.
		if(offer==null || offer.getExtraInfo().compareTo("complete")!=0) {
			loadOffer();
		}
	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // Cleanup mirrors exitActivity, for exits that bypass it.
	    if(progressDialog != null)
	    	progressDialog.dismiss();
	    if(countDownTimer != null)
			countDownTimer.cancel();
	}
	
	final void exitActivity() {
		// Removes the dialog and stops the timer before finishing, so neither outlives the
		// activity.
		if(progressDialog != null)
			progressDialog.dismiss();
		if(countDownTimer != null)
			countDownTimer.cancel();
	    finish();
	}
}
