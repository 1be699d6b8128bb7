/*
 * Reports the outcome of an app invite dialog to an AdFinishListener as a single boolean: true
 * only when the result bundle's didComplete is positive, and false on cancel or error. A null
 * listener means nothing is reported.
 */
package com.elrenix.devsdk;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.AppInviteDialog;

class FacebookInviteCallback implements FacebookCallback
{
    final FacebookInviteRunnable invite;
    private final AdFinishListener callback;

    FacebookInviteCallback(FacebookInviteRunnable invite, AdFinishListener callback)
    {
        this.invite = invite;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result)
    {
        // The raw FacebookCallback hands over an Object, so it is cast to the dialog result type
        // here.
        this.handleResult((AppInviteDialog.Result) result);
    }

    public void handleResult(AppInviteDialog.Result result)
    {
        Bundle bundle = result.getData();

        // Bundle.getInt returns 0 for a missing key, so a result without didComplete reports
        // false.
        int didComplete = bundle.getInt("didComplete");

        if (this.callback != null)
        {
            if (didComplete > 0)
            {
                this.callback.onFinished(true);
            }
            else
            {
                this.callback.onFinished(false);
            }
        }
    }

    @Override
    public void onCancel()
    {
        Log.v("FacebookController invite onCancel");

        if (this.callback != null)
        {
            this.callback.onFinished(false);
        }
    }

    @Override
    public void onError(FacebookException e)
    {
        Log.v("FacebookController invite onError");

        if (this.callback != null)
        {
            this.callback.onFinished(false);
        }
    }
}
