package com.elrenix.devsdk;

class GCMReceiver$1 extends APICallback
{
  /**
   * Held but never read; the log response is ignored.
   */
  final GCMReceiver receiver;

  GCMReceiver$1(GCMReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void onFinished(Object... requestResponse) {}
}
