/*
 * Redraws the download screen's remaining time, then leaves it through exitActivity, in that
 * order.
 */
package com.elrenix.devsdk;

class RedeemSuccessRunnable implements Runnable {
	RedeemSuccessRunnable(RedeemSuccessListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.parent.activity.updateTimeLeft();
		this.listener.parent.activity.exitActivity();
	}
	
	private final RedeemSuccessListener listener;
}
