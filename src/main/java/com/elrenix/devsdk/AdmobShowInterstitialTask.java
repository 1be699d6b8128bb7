/*
 * Runnable that shows the interstitial held by AdMobInterstitialHelper and records the show; any
 * type other than "interstitial" does nothing.
 */
package com.elrenix.devsdk;

class AdmobShowInterstitialTask implements Runnable {
    private final String adType;

    AdmobShowInterstitialTask(final String adType) {
        this.adType = adType;
    }

    public void run() {
        if (adType.equals("interstitial")) {
            Log.v("Admob interstitial show");
            AdMobInterstitialHelper.interstitialAd.show();
            AdController.logAdShow("admob", adType);
        }
    }
}
