/*
 * Hosts the share flow driven by ShareController: if the SDK is not initialized it cancels the
 * share and finishes, and otherwise it shows the share screen. Activity results go to
 * ShareController.onShareResult, and the back button cancels the share after the default back
 * handling.
 */
package com.elrenix.devsdk;

import android.content.Intent;
import android.os.Bundle;

public class ShareActivity extends LSDevSDKBaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (!LSDevSDK.isInit)
        {
            ShareController.cancelShare(this);
            this.finish();
        }
        else
        {
            ShareController.showShareScreen(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        ShareController.onShareResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        ShareController.cancelShare(this);
    }
}
