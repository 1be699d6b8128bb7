// Stand-in for the Facebook SDK's GraphRequest "me": answers on the main looper with the id, name,
// email and gender of the "facebook" settings' user when the token is that user's, else with null.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import standin.Settings;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject user = Settings.section("facebook").optJSONObject("user");
                JSONObject me = null;
                if (user != null && accessToken != null && user.optString("id").equals(accessToken.getUserId())) {
                    try {
                        me = new JSONObject(user, new String[]{"id", "name", "email", "gender"});
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                callback.onCompleted(me, new GraphResponse());
            }
        });
    }
}
