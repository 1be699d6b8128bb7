/*
 * Base class for the SDK's activities. It forwards the start, resume, pause, stop and destroy
 * lifecycle steps to LSDevSDK and routes configuration changes through
 * LSDevSDK.getNewConfiguration. Language setup in onCreate and offer-list caching in onPause
 * happen only once the SDK is initialized; the other forwards run regardless.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

public class LSDevSDKBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (LSDevSDK.isInit) {
            LocaleUtils.setSystemLanguage(LSDevSDK.lang);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LSDevSDK.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LSDevSDK.onActivityPause(this);
        if (LSDevSDK.isInit) {
            LSDevSDK.cacheOfferList(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LSDevSDK.onActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LSDevSDK.onActivityStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LSDevSDK.onActivityDestroy(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.v("onConfigurationChanged");
        // The superclass receives the configuration returned by LSDevSDK rather than the one
        // supplied by the system.
        super.onConfigurationChanged(LSDevSDK.getNewConfiguration(this, newConfig));
    }
}
