// Stand-in for Play services' connection-failed listener r (GoogleApiClient.OnConnectionFailedListener).
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface r {
    void onConnectionFailed(ConnectionResult result);
}
