/*
 * Runnable that goes from its dialog listener through the redeem callback and click listener to
 * the activity, then reloads its offer.
 */
package com.elrenix.devsdk;

class RewardedVideoFailRunnable implements Runnable {

    final RewardedVideoFailDialogListener outer;

    RewardedVideoFailRunnable(RewardedVideoFailDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.outer.redeemListener.activity.loadOffer();
    }

}
