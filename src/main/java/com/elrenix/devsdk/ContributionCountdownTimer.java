/*
 * Countdown timer for the contribution screen: each tick takes one off the activity's dayTimeLeft
 * and redraws it, and when the timer ends the contribution data is loaded again.
 */
package com.elrenix.devsdk;

import android.os.CountDownTimer;

class ContributionCountdownTimer extends CountDownTimer {
	ContributionCountdownTimer(OfferWallContributionActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Lowers by exactly one per tick and ignores millisUntilFinished, so dayTimeLeft's unit
		// must match the tick interval.
		activity.dayTimeLeft -= 1;
		activity.updateTimeLeft();	
	}

	@Override
	public void onFinish() {
		activity.loadContribution();	
	}
	
	private final OfferWallContributionActivity activity;
}
