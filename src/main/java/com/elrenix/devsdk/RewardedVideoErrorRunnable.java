package com.elrenix.devsdk;

/**
 * Reloads the rewarded video offer after the error dialog is closed.
 */
class RewardedVideoErrorRunnable implements Runnable {

    final RewardedVideoErrorDialogListener outer;

    RewardedVideoErrorRunnable(RewardedVideoErrorDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.outer.redeemListener.activity.loadOffer();
    }

}
