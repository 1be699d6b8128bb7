// Stand-in for the Facebook SDK's AppLinkData. Settings section "facebook": deferred_app_link (a URI) is
// the deferred app link; the handler gets it, or null without one, on the main looper.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import standin.Settings;

public final class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, String applicationId, final CompletionHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String link = Settings.section("facebook").optString("deferred_app_link");
                handler.onDeferredAppLinkDataFetched(link.isEmpty() ? null : new AppLinkData(Uri.parse(link)));
            }
        });
    }
}
