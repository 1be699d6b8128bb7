/*
 * Shows one Facebook invite-friend offer fetched from the server and lets the user share it
 * through Facebook or redeem its points. loadOffer requests the offer and stores it in offerInfo
 * and the share fields. showOffer then fills the views and reveals the scroll view, which stays
 * invisible until then. Sharing logs in through FacebookHelper, reports the share to the server
 * and reloads the offer. Redeeming calls the redeem endpoint and passes the prize to
 * LSDevSDK.listener. The loading flag stops overlapping loads, the inviting flag stops onResume
 * reloads during a share, and every request reuses progressDialog.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferWallFacebookInviteFriendOfferActivity extends
		LSDevSDKBaseActivity {
	/**
	 * True from the start of loadOffer until its reply arrives; a call made in between returns at
	 * once, so pull-to-refresh and onResume cannot stack requests.
	 */
	boolean loading = false;
	/**
	 * Copied from the offer on each successful load; showOffer uses it with extraInfo to choose
	 * between the alert and the completed-share text.
	 */
	int rewardedShareCount = 0;
	String shareTitle = "";
	String shareText = "";
	private com.d.a.l imageHelper;
	private com.d.a.c imageLoader = null;
	ScrollView scrollLayout;
	FacebookInviteOffer offerInfo;
	/**
	 * One reference reused by loadOffer, redeem and share; each new show overwrites it, so close
	 * and onDestroy can only dismiss the most recent dialog.
	 */
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Finishing before setContentView leaves every view field unset, and the return keeps the
		// rest of onCreate from touching them.
		if (!LSDevSDK.isInit) {
			this.finish();
			return;
		}

		setContentView(R.layout.offer_wall_facebook_invite_friend_offer);

		TextView HeadTitle = (TextView) findViewById(R.id.OfferWallHeadTitle);
		HeadTitle.setText(FacebookInviteOffer.getTypeName());

		ImageView HeadBack = (ImageView) findViewById(R.id.OfferWallHeadBack);
		HeadBack.setOnClickListener(new FacebookBackClickListener(this));

		imageLoader = LSDevSDK.imageLoader;
		imageHelper = new com.d.a.l(imageLoader);

		scrollLayout = (ScrollView) findViewById(R.id.OfferWallFacebookInviteFriendOfferScrollLayout);
		// Kept hidden until showOffer has filled every field, so a half-bound page is never shown.
		scrollLayout.setVisibility(View.INVISIBLE);

		swipeLayout = (SwipeRefreshLayout) findViewById(R.id.OfferWallFacebookInviteFriendOfferSwipeLayout);

		scrollLayout.getViewTreeObserver().addOnScrollChangedListener(new FacebookScrollListener(this));

		// 下拉刷新
		this.swipeLayout.setOnRefreshListener(new FacebookRefreshListener(this));

		// onResume runs right after onCreate and also calls loadOffer; because loading is still
		// true, that second call returns without sending a duplicate request.
		loadOffer();
	}

	/**
	 * Assigned in onCreate; the load reply stops its refresh spinner.
	 */
	SwipeRefreshLayout swipeLayout;
	/**
	 * Set when a share starts and cleared when the server replies or login reports false; while it
	 * is set, onResume skips reloading, since leaving for Facebook and coming back resumes the
	 * activity.
	 */
	boolean inviting = false;

	/**
	 * Sends an empty request for the offer. The reply first clears the dialog, the spinner and the
	 * loading flag, so they reset whether parsing succeeds or not. A true result with type
	 * "facebook_invite_friend" stores the offer and shows it. Any other result or type shows the
	 * not-exists alert. A missing key throws JSONException and shows the connection-error alert.
	 * Both alerts are non-cancelable and confirm through FacebookDismissRetryListener.
	 */
	void loadOffer() {
		if (this.loading)
			return;

		this.loading = true;
		this.progressDialog = ProgressDialog.show(this, "", LocaleUtils.getString(ResourceIds.dialog_message_loading), true, false);

		JSONObject paramData = new JSONObject();

		final OnClickListener errorAlertClickListener = new FacebookDismissRetryListener(this);

		new ApiRequest().request("offerwall_facebook_invite_friend_get",
				paramData, new APICallback() {
					@Override
					public void onFinished(Object... args) {
						progressDialog.dismiss();
						swipeLayout.setRefreshing(false);
						loading = false;
						
						// 返回页面
						JSONObject result = (JSONObject) args[0];

						try {
							boolean resultStatus = result.getBoolean("result");
							// The value is discarded, but a missing resultCode key still throws
							// and routes the reply to the connection-error alert.
							result.getString("resultCode");
							JSONObject data = result.getJSONObject("data");
							JSONObject offerInfoResult = data
									.getJSONObject("facebook_invite_friend_info");

							// 如果相应成功
							if (resultStatus && offerInfoResult.getString("type").compareTo("facebook_invite_friend") == 0) {
								offerInfo = new FacebookInviteOffer(offerInfoResult);
								
								shareTitle = offerInfo.getShareTitle();
								shareText = offerInfo.getShareMessage();
								rewardedShareCount = offerInfo.getRewardedShareCd();
								
								// 显示任务
								showOffer();
							} 
							// 返回任务不存在
							else {
								// 提示用户
								if (!isFinishing()) {
									// Only alerts while the activity is not finishing, since the
									// reply can arrive after the user has left the page.
									new AlertDialog.Builder(
											OfferWallFacebookInviteFriendOfferActivity.this)
											.setMessage(
													LocaleUtils.getString(ResourceIds.alert_message_offer_not_exists))
											.setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
											.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),
													errorAlertClickListener)
											.setCancelable(false).show();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();

							// 提示网络错误Dialog
							if (!isFinishing()) {
								new AlertDialog.Builder(
										OfferWallFacebookInviteFriendOfferActivity.this)
										.setMessage(
												LocaleUtils
														.getString(ResourceIds.alert_message_connection_error))
										.setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
										.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),
												errorAlertClickListener)
										.setCancelable(false).show();
							}
						}
					}

				});
	}

	/**
	 * Runs after every successful load. Both buttons are hidden first and exactly one is shown
	 * again: redeem when points are above 0, share otherwise. The alert branch still lets the rest
	 * of the page be filled and revealed.
	 */
	void showOffer() {
		ImageView image = (ImageView) findViewById(R.id.OfferWallFacebookInviteFriendOfferImage);
		TextView title = (TextView) findViewById(R.id.OfferWallFacebookInviteFriendOfferTitle);
		TextView subTitle1 = (TextView) findViewById(R.id.OfferWallFacebookInviteFriendOfferSubTitle1);
		TextView subTitle2 = (TextView) findViewById(R.id.OfferWallFacebookInviteFriendOfferSubTitle2);
		TextView prize = (TextView) findViewById(R.id.OfferWallFacebookInviteFriendOfferPrize);
		Button shareButton = (Button) findViewById(R.id.OfferWallFacebookInviteFriendOfferShareButton);
		Button redeemButton = (Button) findViewById(R.id.OfferWallFacebookInviteFriendOfferRedeemButton);
		TextView actionDescription = (TextView) findViewById(R.id.OfferWallFacebookInviteFriendOfferActionDescription);
		TextView actionStep = (TextView) findViewById(R.id.OfferWallFacebookInviteFriendOfferActionStep);
		TextView description = (TextView) findViewById(R.id.OfferWallFacebookInviteFriendOfferDescription);
		TextView rewardedShareCD = (TextView) findViewById(R.id.OfferWallFacebookInviteFriendOfferRewardedShareCD);

		shareButton.setVisibility(View.GONE);
		redeemButton.setVisibility(View.GONE);
		
		// offerInfo.extraInfo must be non-null here. For example, a count of 2 with extraInfo
		// "share" shows the non-cancelable alert with FacebookCancelListener, while a count of 0
		// sets the completed-share text with the unit.
		if (rewardedShareCount > 0 && !offerInfo.extraInfo.equals("redeem")) {
			new AlertDialog.Builder(
					OfferWallFacebookInviteFriendOfferActivity.this)
					.setMessage(
							LocaleUtils
									.getString(ResourceIds.alert_message_offer_not_exists))
					.setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
					.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),
							new FacebookCancelListener(this))
					.setCancelable(false).show();
		} else {
			rewardedShareCD.setText(
					LocaleUtils.getFormattedString(
							ResourceIds.offer_facebook_invite_friend_rewarded_share_cd_complete,
							new String[] {
								LSDevSDK.getUnit()
							}
					)
			);
		}

		this.imageHelper.a(image, offerInfo.getTitle());
		title.setText(offerInfo.getSubtitle());
		subTitle1.setText(offerInfo.getSubTitle1());
		subTitle2.setText(offerInfo.getSubTitle2());

		// 显示Reward
		if (offerInfo.getPoints() > 0) {
			prize.setText(Utils.formatCount(offerInfo.getPoints()) + " " + LSDevSDK.getUnit());
			prize.setVisibility(View.VISIBLE);
		} else {
			prize.setText(offerInfo.getRewardText());
			prize.setVisibility(View.VISIBLE);
		}

		// 任务变色
		if (offerInfo.featured) {
			prize.setTextColor(Color.RED);
		} else {
			prize.setTextColor(Color.BLACK);
		}

		shareButton.setOnClickListener(new FacebookInviteClickListener(this));
		redeemButton.setOnClickListener(new FacebookRedeemClickListener(this));

		// Uses the same points test as the prize text, so a points offer always pairs with the
		// redeem button.
		if (offerInfo.getPoints() > 0) {
			redeemButton.setVisibility(View.VISIBLE);
		} else {
			shareButton.setVisibility(View.VISIBLE);
		}

		actionDescription
				.setText(LocaleUtils.getString(ResourceIds.offer_facebook_invite_friend_action_description));
		actionStep.setText(offerInfo.getActionStep());
		description.setText(offerInfo.getDescription());

		// 显示页面
		scrollLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Dismisses any dialog still showing so it is not left attached to a finishing window.
	 */
	void close() {
		if (progressDialog != null)
			progressDialog.dismiss();
		this.finish();
	}

	/**
	 * Sends an empty redeem request. On success it reads prize and reports it, then shows a
	 * congratulations alert with the prize and the unit. A false result or a parse error shows the
	 * connection-error alert with FacebookInviteRetryListener. Each branch dismisses the dialog
	 * only after its isFinishing check; when the activity is finishing, onDestroy is left to
	 * dismiss it.
	 */
	void redeem() {
		this.progressDialog = ProgressDialog.show(this, "",
				LocaleUtils.getString(ResourceIds.dialog_message_processing), true, false);

		final OnClickListener retryListener = new FacebookInviteRetryListener(this);

		new ApiRequest().request("offerwall_facebook_invite_friend_redeem",
				new JSONObject(), new APICallback() {

					@Override
					public void onFinished(Object... args) {
						JSONObject result = (JSONObject) args[0];

						try {
							boolean resultStatus = result.getBoolean("result");
							result.getString("resultCode");
							JSONObject data = result.getJSONObject("data");

							// 如果请求成功
							if (resultStatus) {
								// getInt throws when prize is missing, which sends the reply to
								// the catch block before any coins are reported.
								int prize = data.getInt("prize");

								// Reported before the isFinishing check, so the coins are credited
								// even when the activity is closing.
								LSDevSDK.listener
										.onAddCoin(prize);

								if (isFinishing())
									return;

								// 显示信息
								progressDialog.dismiss();
								new AlertDialog.Builder(
										OfferWallFacebookInviteFriendOfferActivity.this)
										.setMessage(
												LocaleUtils.getFormattedString(
														ResourceIds.alert_message_facebook_invite_friend_complete,
														new String[] {
																Integer.toString(prize),
																LSDevSDK.getUnit() }))
										.setTitle(
												LocaleUtils
														.getString(ResourceIds.alert_title_congratulations))
										.setPositiveButton(
												LocaleUtils.getString(ResourceIds.btn_confirm),
												new FacebookDismissListener(
														OfferWallFacebookInviteFriendOfferActivity.this)).setCancelable(
												false).show();
							}
							// 请求失败
							else {
								if (isFinishing())
									return;

								progressDialog.dismiss();
								new AlertDialog.Builder(
										OfferWallFacebookInviteFriendOfferActivity.this)
										.setMessage(
												LocaleUtils
														.getString(ResourceIds.alert_message_connection_error))
										.setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
										.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),
												retryListener)
										.setCancelable(false).show();
							}
						} catch (JSONException e) {
							e.printStackTrace();

							if (isFinishing())
								return;

							progressDialog.dismiss();

							new AlertDialog.Builder(
									OfferWallFacebookInviteFriendOfferActivity.this)
									.setMessage(
											LocaleUtils
													.getString(ResourceIds.alert_message_connection_error))
									.setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
									.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),
											retryListener)
									.setCancelable(false).show();
						}
					}
				});
	}

	/**
	 * Passes the offer's app link and preview image to FacebookHelper.runWhenLoggedIn and reads a
	 * Boolean outcome from args[0]. True shows a processing dialog, reports the share and reloads.
	 * False clears inviting and reloads if the activity is still open.
	 */
	void share() {
		inviting = true;

		final OnClickListener retryListener = new FacebookRetryListener(this);

		FacebookHelper.runWhenLoggedIn(this, this.offerInfo.getAppLinkUrl(),
				this.offerInfo.getPreviewImageUrl(), new AdFinishListener() {
					@Override
					public void onFinished(Object... args) {
						Boolean result = (Boolean) args[0];

						if (result) {
							progressDialog = ProgressDialog.show(OfferWallFacebookInviteFriendOfferActivity.this, "", LocaleUtils.getString(ResourceIds.dialog_message_processing), true, false);
							
							new ApiRequest().request("offerwall_facebook_invite_friend_share", new JSONObject(), new APICallback() {
								@Override
								public void onFinished(Object... args) {
									// Cleared first so a later onResume can reload even if this
									// reply fails to parse.
									inviting = false;
									
									if (!isFinishing()) {
										progressDialog.dismiss();
									}

									// 返回页面
									JSONObject result = (JSONObject) args[0];

									try {
										// The values are discarded; only whether all three keys
										// parse decides between reloading and the error alert, so
										// a reply with result false still reloads.
										result.getBoolean("result");
										result.getString("resultCode");
										result.getJSONObject("data");
										
										// The reload refreshes offerInfo and the share count
										// before showOffer binds them again.
										loadOffer();
									} 
									// 返回数据解析错误
									catch (JSONException e) {
										if (!isFinishing()) {
											new AlertDialog.Builder(OfferWallFacebookInviteFriendOfferActivity.this)
												.setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
												.setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips))
												.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), retryListener)
												.setCancelable(false)
												.show();
										}
									}
								}
							});
						} else {
							inviting = false;
							if (!isFinishing()) {
								loadOffer();
							}
						}
					}
				});
	}

	/**
	 * Every result, whatever its request code, goes to FacebookHelper after the base class has
	 * handled it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		FacebookHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reloads each time the page comes back to the foreground, except while a share is in
	 * progress.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if (!inviting)
			loadOffer();
	}

	/**
	 * Null checks are needed because an early finish in onCreate leaves swipeLayout unset, and
	 * progressDialog stays null until the first request.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (this.swipeLayout != null) {
			this.swipeLayout.setRefreshing(false);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
