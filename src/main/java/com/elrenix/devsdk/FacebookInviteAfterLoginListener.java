/*
 * Makes an AdFinishListener that runs a stored Runnable whenever it is called back.
 */
package com.elrenix.devsdk;

class FacebookInviteAfterLoginListener implements AdFinishListener
{
  private final Runnable inviteRunnable;

  FacebookInviteAfterLoginListener(Runnable inviteRunnable) {
    this.inviteRunnable = inviteRunnable;
  }

  @Override
  public void onFinished(Object... data) {
    // Runs the invite whatever the listener reports.
    inviteRunnable.run();
  }
}
