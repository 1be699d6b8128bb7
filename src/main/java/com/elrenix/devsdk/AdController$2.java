package com.elrenix.devsdk;

class AdController$2 implements AdFinishListener
{
  private final AdFinishListener tempAdFinishListener;
  
  AdController$2(AdFinishListener paramAdFinishListener)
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
