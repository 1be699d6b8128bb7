/*
 * Tapping the share screen's background reports the share as not done, resets the shared
 * ShareController state so a new share can start, and closes the screen.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.view.View;

class ShareCancelClickListener implements View.OnClickListener {
  private final Activity activity;
  
  ShareCancelClickListener(Activity activity) {
    this.activity = activity;
  }
  @Override
  public void onClick(View v) {
    if (ShareController.callback != null) ShareController.callback.onFinished(false);
    ShareController.callback = null;
    ShareController.inProgress = false;
    ShareController.selectedTarget = "";
    activity.finish();
  }
}
