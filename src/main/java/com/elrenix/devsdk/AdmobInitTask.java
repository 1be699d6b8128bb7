/*
 * Runnable that, when run, asks AdMobInterstitialHelper to load an ad with the context it was
 * built with.
 */
package com.elrenix.devsdk;

import android.content.Context;

class AdmobInitTask implements Runnable {
    private final Context context;
    final AdMobListener owner;

    AdmobInitTask(AdMobListener admobListener, Context c) {
        owner = admobListener;
        context = c;
    }

    public void run() {
        AdMobInterstitialHelper.loadAd(context);
    }
}
