// Stand-in for the Facebook SDK's AppInviteDialog. Settings section "facebook": invite_completes
// (boolean) is whether the invite completes; the registered callback gets a Result whose data holds
// didComplete 1 or 0, on the main looper.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

import standin.Settings;

public class AppInviteDialog {
    public static final class Result {
        private final Bundle data;

        Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }

    private static FacebookCallback<Result> callback;

    public AppInviteDialog(Activity activity) {
    }

    /** The stand-in's dialog can always be shown. */
    public static boolean canShow() {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        AppInviteDialog.callback = callback;
    }

    public static void show(Activity activity, final AppInviteContent content) {
        final FacebookCallback<Result> callback = AppInviteDialog.callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean completes = Settings.section("facebook").optBoolean("invite_completes");
                System.out.println("[facebook stand-in] invite " + content + " completes: " + completes);
                Bundle data = new Bundle();
                data.putInt("didComplete", completes ? 1 : 0);
                callback.onSuccess(new Result(data));
            }
        });
    }
}
