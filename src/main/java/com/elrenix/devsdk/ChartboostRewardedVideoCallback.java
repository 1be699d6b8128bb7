package com.elrenix.devsdk;

class ChartboostRewardedVideoCallback implements AdFinishListener
{
  private final AdFinishListener tempAdFinishListener;
  
  ChartboostRewardedVideoCallback(AdFinishListener paramAdFinishListener)
  {
    tempAdFinishListener = paramAdFinishListener;
  }
  
  @Override
  public void onFinished(Object... data)
  {
    // Only the first element is forwarded; an empty array or a non-Boolean throws here.
    Boolean bool = (Boolean)data[0];
    // A null wrapped listener is allowed; the result is then dropped.
    if (tempAdFinishListener != null) {
      tempAdFinishListener.onFinished(new Object[] { bool });
    }
  }
}
