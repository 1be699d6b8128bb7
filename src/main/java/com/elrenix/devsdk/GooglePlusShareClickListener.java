/*
 * Handles a tap on the Google+ row of the share screen: records "google" as the target before
 * launching the prebuilt intent, so onShareResult sees the target when the result arrives under
 * LSDevSDK.SHARE_RC.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class GooglePlusShareClickListener implements View.OnClickListener {
  private final Activity activity;
  private final Intent intent;
  
  GooglePlusShareClickListener(Activity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }
  @Override
  public void onClick(View v) {
    ShareController.selectedTarget = "google";
    activity.startActivityForResult(intent, LSDevSDK.SHARE_RC);
  }
}
