/*
 * Wraps the Tapjoy SDK: init connects only once, and the other calls reach Tapjoy only while it is
 * connected. Calls made before connecting are dropped, except the user id, which is kept in userId
 * and sent by TapjoyConnectListener after the connection succeeds.
 */
package com.elrenix.devsdk;

import android.app.Activity;

import com.tapjoy.Tapjoy;

public class TapjoyController {
  private static boolean initialized = false;
  static String userId = "";
  public static void init(Activity activity, String appId) {
    if (initialized == false) {
      Tapjoy.setDebugEnabled(false);
      Tapjoy.connect(activity, appId, null, new TapjoyConnectListener());
      initialized = true;
    }
  }
  public static void setUserId(String value) {
    userId = value;
    if (Tapjoy.isConnected()) {
      Tapjoy.setUserID(value);
    }
  }
  public static void onActivityStop(Activity activity) {
    if (Tapjoy.isConnected()) {
      Tapjoy.onActivityStop(activity);
    }
  }
  public static void onActivityStart(Activity activity) {
    if (Tapjoy.isConnected()) {
      Tapjoy.onActivityStart(activity);
    }
  }
}
