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
        final Runnable thisTask = this;
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {}

            @Override
            public void onError(String message) {
                LSDevSDK.handler.postDelayed(thisTask, 60000);
            }
        };
        new ApiRequest().request("device_user_info_get", new JSONObject(), callback);
    }
}
