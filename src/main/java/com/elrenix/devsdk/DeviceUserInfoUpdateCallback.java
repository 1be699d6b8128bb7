/*
 * Accepts an API response and discards it, since onFinished has an empty body.
 */
package com.elrenix.devsdk;

class DeviceUserInfoUpdateCallback extends APICallback {
  @Override
  public void onFinished(Object... args) {}
}
