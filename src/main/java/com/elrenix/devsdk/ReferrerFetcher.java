/*
 * Receives the deferred app link requested in FacebookHelper.init and stores the string that
 * Utils.getUtmParams derives from its target URI as the "referrer" preference.
 */
package com.elrenix.devsdk;

import android.preference.PreferenceManager;

import com.facebook.applinks.AppLinkData;

class ReferrerFetcher implements AppLinkData.CompletionHandler {
    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        String promotionCode;
        if (appLinkData != null) {
            promotionCode = Utils.getUtmParams(appLinkData.getTargetUri());
            if (!promotionCode.equals("")) {
                android.util.Log.v("LSDevSDK", "FB Referrer: " + promotionCode);
                // commit writes synchronously, so the value is stored before LSDevSDK.logReferrer
                // runs. A null link or an empty code skips both steps.
                PreferenceManager.getDefaultSharedPreferences(LSDevSDK.applicationContext)
                        .edit().putString("referrer", promotionCode)
                        .commit();
                LSDevSDK.logReferrer();
            }
        }
    }
}
