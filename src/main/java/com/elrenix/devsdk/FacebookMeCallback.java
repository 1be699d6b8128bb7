/*
 * Copies email, name and id from a profile reply onto LSDevSDK.deviceUser, sets gender only for
 * "male" or "female", and then syncs the user. A null meData leaves the user untouched and skips
 * the sync.
 */
package com.elrenix.devsdk;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;

class FacebookMeCallback implements GraphRequest.GraphJSONObjectCallback
{
    final FacebookLoginCallback loginCallback;

    FacebookMeCallback(FacebookLoginCallback loginCallback)
    {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onCompleted(JSONObject meData, GraphResponse response)
    {
        Log.v("Me JSONObject: " + meData);

        if (meData != null)
        {
            // optString yields "" for absent keys, so a missing field overwrites the stored value
            // with an empty string.
            LSDevSDK.deviceUser.setFacebookEmail(meData.optString("email"));
            LSDevSDK.deviceUser.setFacebookName(meData.optString("name"));
            LSDevSDK.deviceUser.setFacebookId(meData.optString("id"));

            // Any other gender value, including absence, leaves the stored gender unchanged.
            if (meData.optString("gender").equals("male"))
            {
                LSDevSDK.deviceUser.setFacebookGender(Gender.MALE);
            }

            if (meData.optString("gender").equals("female"))
            {
                LSDevSDK.deviceUser.setFacebookGender(Gender.FEMALE);
            }

            LSDevSDK.deviceUser.sync();
        }
    }
}
