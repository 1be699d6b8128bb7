/*
 * Listener for notification_log requests; it keeps its receiver and ignores replies.
 */
package com.elrenix.devsdk;

class NotificationLogCallback extends APICallback
{
  final GCMReceiver receiver;

  NotificationLogCallback(GCMReceiver receiver) {
    this.receiver = receiver;
  }

  @Override
  public void onFinished(Object... requestResponse) {}
}
