/*
 * Handles the share screen's generic button: marks the target as "other" and opens the system
 * chooser for the plain-text intent, so its result returns under LSDevSDK.SHARE_RC.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ChooserShareClickListener implements View.OnClickListener {
  private final Activity activity;
  private final Intent intent;
  
  ChooserShareClickListener(Activity activity, Intent intent) {
    this.activity = activity;
    this.intent = intent;
  }
  @Override
  public void onClick(View v) {
    ShareController.selectedTarget = "other";
    activity.startActivityForResult(Intent.createChooser(intent, "Share.."), LSDevSDK.SHARE_RC);
  }
}
