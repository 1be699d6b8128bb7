/*
 * Handles the server reply to loading the device user. On success it copies the Facebook and
 * Google profile fields from the reply's data into the owner of loadTask, but only where the owner
 * has no value yet. It then refreshes the Appodeal user settings and clears loadingUser. On a
 * false result or malformed JSON it posts the retry runnable to LSDevSDK.handler after one minute,
 * and loadingUser keeps its value.
 */
package com.elrenix.devsdk;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceUserLoadCallback extends APICallback
{
  final DeviceUserLoadTask loadTask;
  private final Runnable retry;

  DeviceUserLoadCallback(DeviceUserLoadTask loadTask, Runnable retry) {
    this.loadTask = loadTask;
    this.retry = retry;
  }

  @Override
  public void onFinished(Object... requestResponse) {
    JSONObject response = (JSONObject)requestResponse[0];
    try {
      // getBoolean, getString and getJSONObject throw when their key is missing, so a reply
      // without data is retried, even with result true.
      boolean result = response.getBoolean("result");
      String resultCode = response.getString("resultCode");
      JSONObject data = response.getJSONObject("data");
      if (result) {
        // optString gives "" for an absent key, so "" means the server sent nothing for that
        // field.
        String facebookId = data.optString("facebook_id");
        String facebookName = data.optString("facebook_name");
        String facebookEmail = data.optString("facebook_email");
        String facebookGender = data.optString("facebook_gender");
        String googlePlusId = data.optString("google_id");
        String googlePlusName = data.optString("google_name");
        String googlePlusEmail = data.optString("google_email");
        // Values the owner already has win over the server's.
        if ((!facebookId.equals("")) && (this.loadTask.owner.facebookId == null)) {
          this.loadTask.owner.setFacebookId(facebookId);
        }
        if ((!facebookName.equals("")) && (this.loadTask.owner.facebookName == null)) {
          this.loadTask.owner.setFacebookName(facebookName);
        }
        if ((!facebookEmail.equals("")) && (this.loadTask.owner.facebookEmail == null)) {
          this.loadTask.owner.setFacebookEmail(facebookEmail);
        }
        if ((!facebookGender.equals("")) && (this.loadTask.owner.facebookGender == null)) {
          // Any non-empty value other than "male", such as "Male", becomes FEMALE.
          this.loadTask.owner.setFacebookGender(facebookGender.equals("male") ? Gender.MALE : Gender.FEMALE);
        }
        if ((!googlePlusId.equals("")) && (this.loadTask.owner.googleId == null)) {
          this.loadTask.owner.setGoogleId(googlePlusId);
        }
        if ((!googlePlusName.equals("")) && (this.loadTask.owner.googleName == null)) {
          this.loadTask.owner.setGoogleName(googlePlusName);
        }
        if ((!googlePlusEmail.equals("")) && (this.loadTask.owner.googleEmail == null)) {
          this.loadTask.owner.setGoogleEmail(googlePlusEmail);
        }
        AppodealController.updateUserSettings();
        this.loadTask.owner.loadingUser = false;
      }
      else {
        // 60000 ms is one minute.
        LSDevSDK.handler.postDelayed(this.retry, 60000L);
      }
    } catch (JSONException e) {
      LSDevSDK.handler.postDelayed(this.retry, 60000L);
    }
  }
}
