package com.elrenix.devsdk;

/**
 * Callbacks through which the SDK reads the coin balance and win rate and adds coins.
 */
public interface LSDevSDKListener {
    double getCoin();

    void onAddCoin(int num);

    double getWinRate();
}
