package com.elrenix.devsdk;

/**
 * The response is ignored, so the request's outcome has no effect.
 */
class GoogleGameController$4 extends APICallback {
  @Override
  public void onFinished(Object... args) {}
}
