/*
 * Interstitial listener registered by AppodealController.initialize; each event is only logged, so
 * no state changes here and no pending listener is delivered.
 */
package com.elrenix.devsdk;

import com.appodeal.ads.InterstitialCallbacks;

class AppodealInterstitialCallbacks implements InterstitialCallbacks {
    /**
     * isPrecache only goes into the log text.
     */
    @Override public void onInterstitialLoaded(boolean isPrecache) {
        Log.v("AppodealController onInterstitialLoaded, "+isPrecache);
    }

    @Override public void onInterstitialFailedToLoad() {
        Log.v("AppodealController onInterstitialFailedToLoad");
    }

    @Override public void onInterstitialShown() {
        Log.v("AppodealController onInterstitialShown");
    }

    @Override public void onInterstitialClicked() {
        Log.v("AppodealController onInterstitialClicked");
    }

    @Override public void onInterstitialClosed() {
        Log.v("AppodealController onInterstitialClosed");
    }
}
