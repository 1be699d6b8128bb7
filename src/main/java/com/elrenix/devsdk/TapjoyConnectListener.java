/*
 * On a successful Tapjoy connection, reapplies a user id set before connecting, since setUserId
 * forwards the id only once Tapjoy is connected.
 */
package com.elrenix.devsdk;

import com.tapjoy.TJConnectListener;

class TapjoyConnectListener implements TJConnectListener {
  @Override
  public void onConnectFailure() { }
  @Override
  public void onConnectSuccess() {
    if (TapjoyController.userId.equals("") == false) {
      TapjoyController.setUserId(TapjoyController.userId);
    }
  }
}
