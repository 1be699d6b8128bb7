package com.elrenix.devsdk;

import org.json.JSONObject;

/**
 * Requests the user record. On failure it posts itself again after 60 seconds, with no retry
 * limit.
 */
class DeviceUserLoadTask implements Runnable {
    final DeviceUser owner;

    DeviceUserLoadTask(DeviceUser deviceUser) {
        owner = deviceUser;
    }

    public void run() {
        Log.v("Device User Load");
        // DeviceUserLoadCallback fills the user from the reply, or posts this task again after 60 seconds.
        APICallback callback = new DeviceUserLoadCallback(this, this);
        new ApiRequest().request("device_user_info_get", new JSONObject(), callback);
    }
}
