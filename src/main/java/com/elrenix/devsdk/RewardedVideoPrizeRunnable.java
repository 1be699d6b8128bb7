package com.elrenix.devsdk;

/**
 * Reloads the rewarded video offer after the prize dialog is closed.
 */
class RewardedVideoPrizeRunnable implements Runnable {

    final RewardedVideoPrizeDialogListener outer;

    RewardedVideoPrizeRunnable(RewardedVideoPrizeDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.outer.redeemListener.activity.loadOffer();
    }

}
