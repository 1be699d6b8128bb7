package com.elrenix.devsdk;

class FacebookController$4 implements AdFinishListener
{
  private final Runnable inviteRunnable;

  FacebookController$4(Runnable paramRunnable) {
    inviteRunnable = paramRunnable;
  }

  @Override
  public void onFinished(Object... data) {
    // Runs the invite whatever the listener reports.
    inviteRunnable.run();
  }
}
