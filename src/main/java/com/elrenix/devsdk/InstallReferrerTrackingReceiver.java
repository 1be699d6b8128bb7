/*
 * Handles an install referrer broadcast. It first forwards the intent to the analytics library's
 * CampaignTrackingReceiver, then URL-decodes the referrer extra. A non-empty value is saved under
 * the referrer key of the default shared preferences, and LSDevSDK.logReferrer is called if the
 * SDK is initialized.
 */
package com.elrenix.devsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class InstallReferrerTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("InstallReferrerTrackingReceiver onReceive");
        new CampaignTrackingReceiver().onReceive(context, intent);
        String rawReferrerString = intent.getStringExtra("referrer");
        String referrerString;
        try {
            // For example, utm_source%3Dads decodes to utm_source=ads. A malformed escape throws
            // IllegalArgumentException, and the referrer is then dropped without being saved.
            referrerString = rawReferrerString == null ? null : URLDecoder.decode(rawReferrerString, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Log.v("Referrer: Unsupported Encoding!");
            return;
        }
        Log.v("Referrer: " + referrerString);
        if (referrerString != null && !referrerString.equals("")) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(
                    context.getApplicationContext()
            );
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("referrer", referrerString);
            // commit writes synchronously, so the saved value is in place before logReferrer runs.
            editor.commit();
            if (LSDevSDK.isInit) {
                LSDevSDK.logReferrer();
            }
        }
    }
}
