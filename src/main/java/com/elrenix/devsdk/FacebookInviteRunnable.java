/*
 * Shows the app invite dialog with the stored app link and preview image, and routes its outcome
 * through FacebookInviteCallback to the given listener. When AppInviteDialog.canShow() is false,
 * run does nothing and the listener is never called. Callers must allow for that silent case.
 */
package com.elrenix.devsdk;

import android.app.Activity;

import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

class FacebookInviteRunnable implements Runnable
{
    private final String appLinkUrl;
    private final String previewImageUrl;
    private final Activity activity;
    private final AdFinishListener callback;

    FacebookInviteRunnable(String appLinkUrl, String previewImageUrl, Activity activity, AdFinishListener callback)
    {
        this.appLinkUrl = appLinkUrl;
        this.previewImageUrl = previewImageUrl;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run()
    {
        if(AppInviteDialog.canShow())
        {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(this.appLinkUrl)
                    .setPreviewImageUrl(this.previewImageUrl)
                    .build();

            AppInviteDialog dialog = new AppInviteDialog(this.activity);
            // The outcome reaches FacebookInviteCallback through the shared
            // FacebookHelper.callbackManager, so results must be delivered to that manager for the
            // listener to fire.
            dialog.registerCallback(FacebookHelper.callbackManager, new FacebookInviteCallback(this, this.callback));
            AppInviteDialog.show(this.activity, content);
        }
    }
}
