// Stand-in for Play services' connection callbacks q (GoogleApiClient.ConnectionCallbacks).
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface q {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
