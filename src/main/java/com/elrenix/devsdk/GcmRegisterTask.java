/*
 * Works in two steps that share the token field: doInBackground fills it from GCM on a worker
 * thread, then onPostExecute reads it on the main thread and uploads it.
 */
package com.elrenix.devsdk;

import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Gets a GCM registration token off the main thread, then sends it to the server (gcm_token_update).
 */
class GcmRegisterTask extends AsyncTask<Void, Void, Void> {
    /**
     * Stays null when registration throws IOException, so onPostExecute then sends nothing.
     */
    private String token = null;

    @Override
    protected Void doInBackground(Void... params) {
        try {
            token = GoogleCloudMessaging.getInstance(LSDevSDK.applicationContext)
                    .register(LSDevSDK.applicationContext.getString(R.string.gcm_sender_id));
        } catch (IOException e) {
            Log.v("GCM register failed: " + e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // A null or empty token ends the task without a request.
        if (token == null || token.equals("")) {
            return;
        }
        Log.v("GCM token: " + token);
        try {
            // The reply is ignored, so a failed upload is not retried.
            new ApiRequest().request("gcm_token_update", new JSONObject().put("token", token), new APICallback() {
                @Override
                public void onFinished(Object... args) {
                }
            });
        } catch (JSONException e) {
        }
    }
}
