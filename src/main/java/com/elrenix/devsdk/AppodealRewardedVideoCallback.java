/*
 * Forwards the Boolean in data[0] to the wrapped listener as its only argument; a null listener
 * drops the result.
 */
package com.elrenix.devsdk;

class AppodealRewardedVideoCallback implements AdFinishListener
{
  private final AdFinishListener listener;
  
  AppodealRewardedVideoCallback(AdFinishListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void onFinished(Object... data)
  {
    Boolean rewarded = (Boolean)data[0];
    if (listener != null) {
      listener.onFinished(rewarded);
    }
  }
}
