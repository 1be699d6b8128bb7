/*
 * Tracks whether a video played to its end and hands that result to the waiting listener when the
 * video closes.
 */
package com.elrenix.devsdk;

import com.appodeal.ads.VideoCallbacks;

class AppodealVideoCallbacks implements VideoCallbacks {
    @Override public void onVideoLoaded() {
        Log.v("AppodealController onVideoLoaded");
    }

    @Override public void onVideoFailedToLoad() {
        Log.v("AppodealController onVideoFailedToLoad");
    }

    @Override public void onVideoShown() {
        // Reset on each showing so a skipped video reports false even after an earlier one
        // completed.
        AppodealController.videoFinished = false;
        Log.v("AppodealController onVideoShown");
    }

    @Override public void onVideoFinished() {
        AppodealController.videoFinished = true;
        Log.v("AppodealController onVideoFinished");
    }

    @Override public void onVideoClosed() {
        Log.v("AppodealController onVideoClosed");
        if (AppodealController.pendingCallback != null) {
            AppodealController.pendingCallback.onFinished(AppodealController.videoFinished);
            // Cleared so each listener is told only once.
            AppodealController.pendingCallback = null;
        }
    }
}
