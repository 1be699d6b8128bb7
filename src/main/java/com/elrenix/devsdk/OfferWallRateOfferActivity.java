/*
 * Shows the rate offer taken from the offer-wall list and steps the user through accepting, rating
 * and redeeming it. Each onResume calls loadOffers, which fetches the wall, keeps the first entry
 * of type "rate" in offer and calls bindViews to fill and reveal the page. acceptOffer records
 * acceptance on the server and marks the offer "accept" locally. On a later bind, bindViews shows
 * either the rate or the redeem button, depending on OfferRateItem.redeemEnabled.
 * RateRedeemCallback handles the redeem reply through this activity's offer and progressDialog
 * fields.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferWallRateOfferActivity extends LSDevSDKBaseActivity {
	/**
	 * Set while the list request is in flight, so a repeated onResume does not send a second
	 * request.
	 */
	boolean loading = false;
	private com.d.a.l imageHelper;
	private com.d.a.c imageLoader = null;
	private ScrollView scrollLayout;
	OfferRateItem offer;
	/**
	 * Shared with RateRedeemCallback, which dismisses it when the redeem reply arrives.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!LSDevSDK.isInit) {
			this.finish();
			return;
		}

		setContentView(R.layout.offer_wall_rate_offer);

		TextView HeadTitle = (TextView) findViewById(R.id.OfferWallHeadTitle);
		HeadTitle.setText(OfferRateItem.getTypeLabel());

		ImageView HeadBack = (ImageView) findViewById(R.id.OfferWallHeadBack);
		HeadBack.setOnClickListener(new RateBackClickListener(this));

		imageLoader = LSDevSDK.imageLoader;
		imageHelper = new com.d.a.l(imageLoader);

		scrollLayout = (ScrollView) findViewById(R.id.OfferWallRateOfferLayout);
		// onCreate does not load anything, because onResume always follows it and calls
		// loadOffers.
		scrollLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * Non-cancelable, so the user must confirm through RateFinishClickListener; skipped once the
	 * activity is finishing.
	 */
	void showError() {
		if (isFinishing())
			return;
		new AlertDialog.Builder(OfferWallRateOfferActivity.this)
				.setMessage(
						LocaleUtils.getString(ResourceIds.alert_message_connection_error))
				.setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
				.setPositiveButton(
						LocaleUtils.getString(ResourceIds.btn_confirm),
						new RateFinishClickListener(this)).setCancelable(false).show();
	}

	/**
	 * Scans the "wall" array in order and binds the first entry of type "rate". For example,
	 * [install, rate, rate] binds index 1 and stops. If no entry matches, the dialog is dismissed
	 * but the page stays invisible and no alert appears.
	 */
	void loadOffers() {
		if (loading)
			return;

		loading = true;
		this.progressDialog = ProgressDialog.show(this, "",
				LocaleUtils.getString(ResourceIds.dialog_message_processing), true, false);

		JSONObject paramData = new JSONObject();

		new ApiRequest().request("offerwall_list", paramData,
				new APICallback() {

					@Override
					public void onFinished(Object... args) {
						// Cleared before parsing, so a failed reply still lets the next onResume
						// retry.
						loading = false;

						// 返回页面
						JSONObject result = (JSONObject) args[0];

						try {
							boolean resultStatus = result.getBoolean("result");
							result.getString("resultCode");
							JSONObject data = result.getJSONObject("data");

							// 如果返回错误
							if (!resultStatus) {
								progressDialog.dismiss();
								showError();
								return;
							}

							progressDialog.dismiss();

							JSONArray offerlists = data.getJSONArray("wall");

							for (int i = 0; i < offerlists.length(); i++) {
								JSONObject offerInfo = offerlists.getJSONObject(i);

								if (offerInfo.getString("type").compareTo("rate") == 0) {
									offer = new OfferRateItem(offerInfo);
									bindViews();
									break;
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();

							// 隐藏Loading
							progressDialog.dismiss();

							// 提示网络错误Dialog
							showError();
						}
					}
				});
	}

	/**
	 * On success the local offer is marked "accept" and a non-cancelable prompt is shown. The
	 * error alerts here are cancelable and have no listener, unlike showError, so the user stays
	 * on the page.
	 */
	void acceptOffer() {
		progressDialog = ProgressDialog.show(this, "",
				LocaleUtils.getString(ResourceIds.dialog_message_processing), true, false);

		new ApiRequest().request("offerwall_rate_accept", new JSONObject(),
				new APICallback() {

					@Override
					public void onFinished(Object... args) {
						// 返回页面
						JSONObject result = (JSONObject) args[0];

						try {
							boolean resultStatus = result.getBoolean("result");
							result.getString("resultCode");
							result.getJSONObject("data");

							// 成功结果
							if (resultStatus) {
								progressDialog.dismiss();

								// Only the local state changes here; the buttons switch when
								// bindViews next runs, for example after the next onResume reload.
								offer.setExtraInfo("accept");

								if (isFinishing())
									return;

								new AlertDialog.Builder(
										OfferWallRateOfferActivity.this)
										.setMessage(
												LocaleUtils.getString(ResourceIds.alert_message_rate_please_go_to_complete))
										.setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
										.setPositiveButton(
												LocaleUtils.getString(ResourceIds.btn_confirm),
												new RateDialogCancelListener(OfferWallRateOfferActivity.this))
										.setCancelable(false).show();
							}
							// 错误结果
							else {
								progressDialog.dismiss();

								if (isFinishing())
									return;

								new AlertDialog.Builder(
										OfferWallRateOfferActivity.this)
										.setMessage(
												LocaleUtils.getString(ResourceIds.alert_message_connection_error))
										.setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
										.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),
												null).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();

							progressDialog.dismiss();

							if (isFinishing())
								return;

							new AlertDialog.Builder(
									OfferWallRateOfferActivity.this)
									.setMessage(
											LocaleUtils
													.getString(ResourceIds.alert_message_connection_error))
									.setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
									.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),
											null).show();
						}
					}
				});
	}

	/**
	 * Non-cancelable prompt whose confirm goes to RateConfirmClickListener.
	 */
	void showRateDialog() {
		new AlertDialog.Builder(OfferWallRateOfferActivity.this)
				.setMessage(
						LocaleUtils.getString(ResourceIds.alert_message_rate_go_to_rate))
				.setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
				.setPositiveButton(
						LocaleUtils.getString(ResourceIds.btn_confirm),
						new RateConfirmClickListener(this)).setCancelable(false)
				.show();
	}

	/**
	 * Resets all three buttons, then shows one. extraInfo "accept" shows redeem when
	 * OfferRateItem.redeemEnabled is set, and rate otherwise. Any other value shows accept.
	 */
	void bindViews() {
		ImageView image = (ImageView) findViewById(R.id.OfferWallRateOfferImage);
		TextView title = (TextView) findViewById(R.id.OfferWallRateOfferTitle);
		TextView subTitle1 = (TextView) findViewById(R.id.OfferWallRateOfferSubTitle1);
		TextView subTitle2 = (TextView) findViewById(R.id.OfferWallRateOfferSubTitle2);
		TextView prize = (TextView) findViewById(R.id.OfferWallRateOfferPrize);
		Button acceptButton = (Button) findViewById(R.id.OfferWallRateOfferAcceptButton);
		Button rateButton = (Button) findViewById(R.id.OfferWallRateOfferRateButton);
		Button redeemButton = (Button) findViewById(R.id.OfferWallRateOfferRedeemButton);
		TextView actionDescription = (TextView) findViewById(R.id.OfferWallRateOfferActionDescription);
		TextView actionStep = (TextView) findViewById(R.id.OfferWallRateOfferActionStep);
		TextView description = (TextView) findViewById(R.id.OfferWallRateOfferDescription);

		acceptButton.setVisibility(View.GONE);
		rateButton.setVisibility(View.GONE);
		redeemButton.setVisibility(View.GONE);

		imageHelper.a(image, offer.getTitle());
		title.setText(offer.getSubtitle());
		subTitle1.setText(offer.getSubTitle1());
		subTitle2.setText(offer.getSubTitle2());
		prize.setText(offer.getPrizeText());

		if (offer.featured) {
			prize.setTextColor(Color.RED);
		} else {
			prize.setTextColor(Color.BLACK);
		}

		acceptButton.setOnClickListener(new RateOfferClickListener(this));
		rateButton.setOnClickListener(new RateSubmitClickListener(this));
		redeemButton.setOnClickListener(new RateRedeemClickListener(this));

		// compareTo returning 0 is an exact match, so "complete", set after a redeem, falls to the
		// else branch and shows the accept button.
		if (offer.getExtraInfo().compareTo("accept") == 0) {
			if (OfferRateItem.redeemEnabled) {
				redeemButton.setVisibility(View.VISIBLE);
			} else {
				rateButton.setVisibility(View.VISIBLE);
			}
		} else {
			acceptButton.setVisibility(View.VISIBLE);
		}

		actionDescription
				.setText(LocaleUtils.getString(ResourceIds.offer_rate_action_description));
		actionStep.setText(offer.getActionStep());
		description.setText(offer.getDescription());

		// 显示页面
		scrollLayout.setVisibility(View.VISIBLE);

		// Opens the rate prompt on every bind that shows the rate button, including each onResume
		// reload.
		if (rateButton.getVisibility() == View.VISIBLE) {
			showRateDialog();
		}
	}

	/**
	 * Reloads the list every time the page returns to the foreground, so state changed elsewhere
	 * is shown.
	 */
	@Override
	public void onResume() {
		super.onResume();

		loadOffers();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null when no request has run yet.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Dismisses any dialog still showing so it does not outlive the finishing window.
	 */
	void close() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		this.finish();
	}
}
