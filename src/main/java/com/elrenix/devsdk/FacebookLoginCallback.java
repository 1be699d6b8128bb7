/*
 * Handles a login outcome. On success it starts an asynchronous profile request answered by
 * FacebookMeCallback. Success, cancel and error each call the listener with no arguments, so the
 * listener cannot tell them apart.
 */
package com.elrenix.devsdk;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;

class FacebookLoginCallback implements FacebookCallback
{
    private final AdFinishListener callback;

    FacebookLoginCallback(AdFinishListener callback)
    {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result)
    {
        this.onLoginSuccess((LoginResult) result);
    }

    public void onLoginSuccess(LoginResult loginResult)
    {
        Log.v("FacebookController login onSuccess");

        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new FacebookMeCallback(this));
        // executeAsync returns at once, so the listener below fires before the profile arrives and
        // LSDevSDK.deviceUser may not hold the new data yet.
        request.executeAsync();

        if (this.callback != null)
        {
            this.callback.onFinished();
        }
    }

    @Override
    public void onCancel()
    {
        Log.v("FacebookController login onCancel");

        if (this.callback != null)
        {
            this.callback.onFinished();
        }
    }

    @Override
    public void onError(FacebookException exception)
    {
        Log.v("FacebookController login onError");

        if (this.callback != null)
        {
            this.callback.onFinished();
        }
    }
}
