/*
 * Click handler for one share target: it records "facebook" in ShareController.selectedTarget
 * before starting the given intent for a result under LSDevSDK.SHARE_RC.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class FacebookShareClickListener implements View.OnClickListener {
  private final Activity activity;
  private final Intent intent;
  
  FacebookShareClickListener(Activity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }
  @Override
  public void onClick(View v) {
    ShareController.selectedTarget = "facebook";
    activity.startActivityForResult(intent, LSDevSDK.SHARE_RC);
  }
}
