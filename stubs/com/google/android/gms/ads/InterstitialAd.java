// Stand-in for the Google Mobile Ads SDK's InterstitialAd. loadAd loads at once and tells the listener on the
// main looper (onAdLoaded; onAdFailedToLoad(1) without an ad unit id, onAdFailedToLoad(3) when settings
// "ads" -> "no_fill" lists "admob"); show plays the loaded ad at once, prints it and fires onAdOpened then
// onAdClosed on the main looper. A shown ad must be loaded again.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        org.json.JSONArray networks = standin.Settings.section("ads").optJSONArray("no_fill");
        final int error = adUnitId == null || adUnitId.equals("") ? 1 : networks != null && networks.toString().contains("\"admob\"") ? 3 : -1;
        loaded = error < 0;
        post(new Runnable() {
            public void run() {
                if (adListener == null) return;
                if (error < 0) adListener.onAdLoaded(); else adListener.onAdFailedToLoad(error);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        System.out.println("[AdMob stand-in] showing interstitial " + adUnitId + " in " + context);
        post(new Runnable() {
            public void run() {
                if (adListener == null) return;
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
