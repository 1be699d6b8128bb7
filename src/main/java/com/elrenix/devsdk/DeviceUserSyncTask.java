/*
 * Sends the device user's non-null identity fields to the server and updates the DeviceUser sync
 * flags when the request ends. A success either runs this same task again, if another sync was
 * requested meanwhile, or clears syncing. An error reposts the task on LSDevSDK.handler after 60
 * seconds and leaves syncing true, so new calls only mark a sync as pending.
 */
package com.elrenix.devsdk;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceUserSyncTask implements Runnable {
    final DeviceUser owner;

    DeviceUserSyncTask(DeviceUser deviceUser) {
        owner = deviceUser;
    }

    public void run() {
        Log.v("Device User Sync");
        try {
            // Kept so the anonymous listener can run or repost this same task.
            final Runnable thisTask = this;
            JSONObject params = new JSONObject();
            if (owner.facebookId != null) {
                params.put("facebook_id", owner.facebookId);
            }
            if (owner.facebookName != null) {
                params.put("facebook_name", owner.facebookName);
            }
            if (owner.facebookEmail != null) {
                params.put("facebook_email", owner.facebookEmail);
            }
            if (owner.facebookGender != null) {
                // Sent as the strings "male" or "female".
                params.put("facebook_gender", owner.facebookGender == Gender.MALE ? "male" : "female");
            }
            if (owner.googleId != null) {
                params.put("google_id", owner.googleId);
            }
            if (owner.googleName != null) {
                params.put("google_name", owner.googleName);
            }
            if (owner.googleEmail != null) {
                params.put("google_email", owner.googleEmail);
            }
            // With no fields set, no request is made, but the pending check still runs, so the
            // flags end the same way.
            if (params.length() > 0) {
                ApiResponseListener callback = new ApiResponseListener() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        if(owner.syncPending) {
                            owner.syncPending = false;
                            thisTask.run();
                        } else {
                            owner.syncing = false;
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        LSDevSDK.handler.postDelayed(thisTask, 60000);
                    }
                };
                new ApiRequest().request("device_user_info_update", params, callback);
            } else {
                if(owner.syncPending) {
                    owner.syncPending = false;
                    run();
                } else {
                    owner.syncing = false;
                }
            }
        } catch (JSONException e) {
            // A JSON error retries the whole task after 60 seconds, the same as a server error.
            LSDevSDK.handler.postDelayed(this, 60000);
        }
    }
}
