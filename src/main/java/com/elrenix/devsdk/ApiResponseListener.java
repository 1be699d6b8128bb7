/*
 * Splits an API reply into onSuccess and onError, so subclasses never read the reply's envelope
 * themselves.
 */
package com.elrenix.devsdk;

import org.json.JSONObject;

/**
 * Turns ApiRequest's parsed reply {result, resultCode, data} into onSuccess(data) or
 * onError(resultCode, message).
 */
public abstract class ApiResponseListener implements AdFinishListener {
    @Override
    public void onFinished(Object... args) {
        // args[0] must be a JSONObject; any other type makes this cast throw.
        JSONObject reply = (JSONObject) args[0];
        // A missing or non-boolean result reads as false and goes to onError.
        if (reply.optBoolean("result")) {
            onSuccess(reply.optJSONObject("data"));
        } else {
            onError(reply.optString("resultCode"), reply.toString());
        }
    }

    public abstract void onSuccess(JSONObject data);

    public abstract void onError(String code, String message);
}
