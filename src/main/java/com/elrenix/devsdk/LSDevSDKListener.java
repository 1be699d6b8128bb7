package com.elrenix.devsdk;

import android.app.Activity;

/**
 * Callbacks through which the SDK reads the coin balance and win rate, adds coins, and hands the
 * rate alert's answers and a rewarded video's reward to the game.
 */
public interface LSDevSDKListener {
    double getCoin();

    void onAddCoin(int num);

    double getWinRate();

    void rateAppPositive(Activity activity);

    void rateAppNegative(Activity activity);

    void onGetVideoReward(Activity activity);
}
