/*
 * Handles the server reply to a device user sync and drives the retry loop through the owner's
 * syncing and syncPending flags. After a successful reply, the sync runs again at once if another
 * was requested meanwhile; otherwise syncing is cleared. After a failed or malformed reply, the
 * sync is retried one minute later.
 */
package com.elrenix.devsdk;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceUserSyncCallback extends APICallback
{
  final DeviceUserSyncTask syncTask;
  private final Runnable retry;

  DeviceUserSyncCallback(DeviceUserSyncTask syncTask, Runnable retry) {
    this.syncTask = syncTask;
    this.retry = retry;
  }

  @Override
  public void onFinished(Object... requestResponse) {
    JSONObject response = (JSONObject)requestResponse[0];
    try {
      boolean result = response.getBoolean("result");
      String resultCode = response.getString("resultCode");
      JSONObject data = response.getJSONObject("data");
      if (result) {
        // another sync was requested while this one was running
        if (this.syncTask.owner.syncPending) {
          this.syncTask.owner.syncPending = false;
          // syncing stays set during the rerun, so the owner is still shown as busy.
          this.retry.run();
        }
        else {
          this.syncTask.owner.syncing = false;
        }
      }
      else {
        LSDevSDK.handler.postDelayed(this.retry, 60000L);
      }
    } catch (JSONException e) {
      LSDevSDK.handler.postDelayed(this.retry, 60000L);
    }
  }
}
