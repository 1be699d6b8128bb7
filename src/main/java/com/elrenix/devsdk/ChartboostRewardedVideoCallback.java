/*
 * Passes on the first argument, cast to Boolean, to the wrapped listener if there is one, and
 * drops the rest.
 */
package com.elrenix.devsdk;

class ChartboostRewardedVideoCallback implements AdFinishListener
{
  private final AdFinishListener listener;
  
  ChartboostRewardedVideoCallback(AdFinishListener listener)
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
