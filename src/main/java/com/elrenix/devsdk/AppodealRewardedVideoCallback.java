package com.elrenix.devsdk;

class AppodealRewardedVideoCallback implements AdFinishListener
{
  private final AdFinishListener tempAdFinishListener;
  
  AppodealRewardedVideoCallback(AdFinishListener paramAdFinishListener)
  {
    tempAdFinishListener = paramAdFinishListener;
  }
  
  @Override
  public void onFinished(Object... data)
  {
    // The Boolean cast fails on any other type before the null check.
    Boolean bool = (Boolean)data[0];
    // Re-wraps the single value in a new one-element array.
    if (tempAdFinishListener != null) {
      tempAdFinishListener.onFinished(new Object[] { bool });
    }
  }
}
