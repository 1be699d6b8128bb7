// Stand-in for the Tapjoy SDK's TJConnectListener (the members TapjoyConnectListener implements).
package com.tapjoy;

public interface TJConnectListener {
    void onConnectSuccess();
    void onConnectFailure();
}
