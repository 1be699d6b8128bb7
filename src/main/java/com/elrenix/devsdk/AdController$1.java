package com.elrenix.devsdk;

class AdController$1 extends APICallback {
  /**
   * Ignores the response entirely, whatever the request returns.
   */
  @Override
  public void onFinished(Object... requestResponse) {}
}
