// Stand-in for the Facebook SDK's LoginManager. Settings section "facebook": user {id, name, email,
// gender, token} is the user who logs in; without one, login reports cancel. Answers on the main looper.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import org.json.JSONObject;

import java.util.Collection;

import standin.Settings;

public final class LoginManager {
    private static final LoginManager instance = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * The callback manager is ignored here; the real SDK routes the login result through its
     * onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, final Collection<String> permissions) {
        final FacebookCallback<LoginResult> callback = this.callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // No login screen appears: the user comes from settings, and the requested
                // permissions are only printed.
                JSONObject user = Settings.section("facebook").optJSONObject("user");
                if (user == null) {
                    callback.onCancel();
                    return;
                }
                System.out.println("[facebook stand-in] login " + user.optString("id") + " with " + permissions);
                AccessToken accessToken = new AccessToken(user.optString("token"), user.optString("id"));
                AccessToken.setCurrentAccessToken(accessToken);
                Profile.setCurrentProfile(new Profile(user.optString("id"), user.optString("name")));
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }
}
