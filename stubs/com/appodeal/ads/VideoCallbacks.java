// Stand-in for the Appodeal SDK's VideoCallbacks (the members AppodealVideoCallbacks implements).
package com.appodeal.ads;

public interface VideoCallbacks {
    void onVideoLoaded();
    void onVideoFailedToLoad();
    void onVideoShown();
    void onVideoFinished();
    void onVideoClosed();
}
