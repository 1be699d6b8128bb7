/*
 * Shows the user's daily contribution standing and lets them sign once per day. Each resume
 * fetches contribution info from the server into fields, then redraws the labels, the sign button
 * and a per-second countdown to the day's end. The fields are package-visible so that the
 * listeners, timer and callbacks created here can read and change them. The loading flag allows
 * one request in flight at a time. When the server reports that signing is not possible, the time
 * signing reopens is saved in default shared preferences. The sign callback writes to the same
 * key.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferWallContributionActivity extends LSDevSDKBaseActivity {
	
	/**
	 * Null until the first load; onDestroy and exitActivity check for null before dismissing.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Set when a request starts and cleared when its reply arrives; the sign callback also clears
	 * it.
	 */
	boolean loading = false;
	int todayContribution = 0;
	int todayRank = 0;
	int yesterdayContribution = 0;
	int yesterdayRank = 0;
	int prize = 0;
	boolean canRedeem = false;
	/**
	 * Rebuilt from rank_list on each successful load.
	 */
	ArrayList<RankEntry> rankList = new ArrayList<RankEntry>();
	/**
	 * Seconds left in the day, from day_time_left; drives both the countdown and the time-left
	 * label.
	 */
	int dayTimeLeft = 0;
	/**
	 * Replaced on each redraw; the old timer is cancelled first, so only one ticks.
	 */
	private CountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without SDK initialisation the activity closes at once and no layout is set.
		if(!LSDevSDK.isInit)
			finish();
        else {
        	setContentView(R.layout.offer_wall_contribution);
        	
        	((ImageView)findViewById(R.id.OfferWallHeadBack)).setOnClickListener(new ContributionBackClickListener(this));
        	((TextView)findViewById(R.id.OfferWallHeadTitle)).setText(LocaleUtils.getString(ResourceIds.offer_contribution_head_title));
        }
	}
	
	final void loadContribution() {
		if(!loading) {
			loading = true;
			// The progress dialog is indeterminate and cannot be cancelled, so it stays up until
			// the reply handler dismisses it.
			progressDialog = ProgressDialog.show(this, "", LocaleUtils.getString(ResourceIds.dialog_message_loading), true, false);
			
			// One retry listener is shared by the false-result dialog and the parse-error dialog.
			final DialogInterface.OnClickListener retryListener = new ContributionRetryListener(this);
			ApiRequest api = new ApiRequest();
			api.request("contribution_info", new JSONObject(), new APICallback() {
				@Override
				public void onFinished(Object... results) {
					// Cleared before parsing, so a failed parse still lets a retry start a new
					// request.
					loading = false;
					JSONObject j = (JSONObject)results[0];
					try {
						boolean result = j.getBoolean("result");
						j.getString("resultCode");
						JSONObject data = j.getJSONObject("data");
						if(result) {
							todayContribution = data.getInt("today_contribution");
							todayRank = data.getInt("today_rank");
							yesterdayContribution = data.getInt("yesterday_contribution");
							yesterdayRank = data.getInt("yesterday_rank");
							prize = data.getInt("prize");
							// Only the exact text "true" enables signing; any other value leaves
							// the button in its signed state.
							canRedeem = data.getString("can_redeem").equals("true");
							dayTimeLeft = data.getInt("day_time_left");
							
							// A fresh list on each load, so entries do not accumulate across
							// reloads.
							rankList = new ArrayList<RankEntry>();
							JSONArray rankArray = data.getJSONArray("rank_list");
							for(int i=0;i<rankArray.length();i++) {
								JSONObject rank = rankArray.getJSONObject(i);
								rankList.add(new RankEntry(rank.getInt("rank"), rank.getString("name"), rank.getInt("contribution")));
							}
							
							if(!canRedeem) {
							    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(LSDevSDK.applicationContext).edit();
							    // For example, dayTimeLeft 7200 at Unix time 1000000 stores
							    // 1007200.
							    int nextSignAvailableTime = Utils.getUnixTime()+dayTimeLeft;
							    editor.putInt("nextSignAvailableTime", nextSignAvailableTime);
							    editor.commit();
							}
							
							// Views are filled before the progress dialog is removed, so the user
							// never sees stale values unmasked.
							updateContributionViews();
							progressDialog.dismiss();
						} else {
							progressDialog.dismiss();
							if(!isFinishing()) {
								new AlertDialog.Builder(OfferWallContributionActivity.this)
						        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
						        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
						        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), retryListener)
						        .setCancelable(false)
						        .show();
							}
						}
					} catch (JSONException e) {
						progressDialog.dismiss();
						if(!isFinishing()) {
							new AlertDialog.Builder(OfferWallContributionActivity.this)
					        .setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
					        .setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
					        .setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), retryListener)
					        .setCancelable(false)
					        .show();
						}
					}
				}
			});
		}
	}
	
	final void updateContributionViews() {
		// Cancels the previous countdown, so repeated loads do not run several timers on the same
		// label.
		if(countDownTimer != null)
			countDownTimer.cancel();
		
		TextView myInfoToday = (TextView) findViewById(R.id.OfferWallContributionMyInfoToday);
		TextView myInfoYesterday = (TextView) findViewById(R.id.OfferWallContributionMyInfoYesterday);
		TextView signButton = (TextView) findViewById(R.id.OfferWallContributionSignButton);
		TextView description = (TextView) findViewById(R.id.OfferWallContributionDescription);
		TextView prizeText = (TextView) findViewById(R.id.OfferWallContributionPrizeText);
		ImageView prizeExplainIcon = (ImageView) findViewById(R.id.OfferWallContributionPrizeExplainIcon);
		TextView myInfoLeaderboard = (TextView) findViewById(R.id.OfferWallContributionMyInfoLeaderboardButton);
		
		// A rank of zero or less is shown as "--"; the same rule applies to yesterday's rank.
		myInfoToday.setText(LocaleUtils.getFormattedString(ResourceIds.offer_contribution_today_info, new String[] {String.valueOf(todayContribution), todayRank>0?String.valueOf(todayRank):"--"}));
		myInfoYesterday.setText(LocaleUtils.getFormattedString(ResourceIds.offer_contribution_yesterday_info, new String[] {String.valueOf(yesterdayContribution), yesterdayRank>0?String.valueOf(yesterdayRank):"--"}));
		description.setText(LocaleUtils.getString(ResourceIds.offer_contribution_description));
		
		prizeText.setText(LocaleUtils.getFormattedString(ResourceIds.offer_contribution_prize_text, new String[] {String.valueOf(prize), LSDevSDK.getUnit()}));
		// Green when signing is possible and grey once signed; the click listener is attached in
		// both states.
		if(canRedeem) {
			signButton.setText(LocaleUtils.getString(ResourceIds.offer_contribution_redeem_button_sign));
			signButton.setBackgroundColor(0xff11BA00);
			
		} else {
			signButton.setText(LocaleUtils.getString(ResourceIds.offer_contribution_redeem_button_signed));
			signButton.setBackgroundColor(0xffAAAAAA);
		}
		signButton.setVisibility(View.VISIBLE);
		prizeExplainIcon.setOnClickListener(new ContributionBonusInfoListener(this));
		
		myInfoLeaderboard.setOnClickListener(new ContributionLeaderboardListener(this));
		
		signButton.setOnClickListener(new ContributionSignListener(this));
		// dayTimeLeft is converted from seconds to milliseconds, with a tick every 1000 ms.
		countDownTimer = new ContributionCountdownTimer(this,dayTimeLeft*1000, 1000).start();
		// Draws the label once right away from the current dayTimeLeft.
		updateTimeLeft();
	}
	
	final void updateTimeLeft() {
		TextView myInfoTimeLeft = (TextView) findViewById(R.id.OfferWallContributionMyInfoTimeLeft);
		
		// Hours and minutes appear only when non-zero, and seconds always appear: 3725 gives 1
		// hour, 2 minutes, 5 seconds, while 59 gives only 59 seconds.
		int time_left = dayTimeLeft;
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
		myInfoTimeLeft.setText(LocaleUtils.getFormattedString(ResourceIds.offer_contribution_time_left, new String[] {time_left_text}));
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so coming back from the leaderboard or a sign dialog refreshes
		// the data.
		loadContribution();
	}
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // Cleanup mirrors exitActivity, covering exits that do not go through it.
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
