/*
 * Countdown timer for the download offer screen: each tick takes one off the offer's timeLeft and
 * redraws it, and when the timer ends the offer is reloaded.
 */
package com.elrenix.devsdk;

import android.os.CountDownTimer;

class DownloadCountdownTimer extends CountDownTimer {
	DownloadCountdownTimer(OfferWallDownloadOfferActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.activity.offer.setTimeLeft(this.activity.offer.getTimeLeft()-1);
		this.activity.updateTimeLeft();
	}

	@Override
	public void onFinish() {
		this.activity.loadOffer();
	}
	
	private final OfferWallDownloadOfferActivity activity;
}
