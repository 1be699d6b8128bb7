/*
 * Handles an incoming link. It pulls UTM parameters from the intent's URI and stores them as the
 * "referrer" preference. If LSDevSDK is initialized it also reports them. In every case it then
 * closes itself and starts the app's launcher activity.
 */
package com.elrenix.devsdk;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class DeepLinkActivity extends LSDevSDKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        android.util.Log.v("LSDevSDK", "In DeepLinkActivity");

        Uri data = this.getIntent().getData();
        if (data != null) {
            android.util.Log.v("LSDevSDK", data.toString());

            String referrer = Utils.getUtmParams(data);
            if (!referrer.equals("")) {
                android.util.Log.v("LSDevSDK", "Referrer: " + referrer);

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());

                SharedPreferences.Editor prefsEdit = prefs.edit();
                prefsEdit.putString("referrer", referrer);
                prefsEdit.commit();

                // Before initialization, the committed preference is the only trace of the
                // referrer here.
                if (LSDevSDK.isInit) {
                    LSDevSDK.logReferrer();
                }
            }
        }

        finish();

        // The activity finishes first, so the link opens the app without this screen staying on
        // the back stack.
        startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
    }
}
