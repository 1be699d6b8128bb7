/*
 * Receives Google Cloud Messaging broadcasts and acts only on the "send_notification" action. It
 * parses the message's JSON data and reports a "receive" event for the notification id to the
 * notification_log API. Then it initializes NotificationController with the application context
 * and has it schedule the notification. It ignores messages of any other type or action, and
 * messages missing the action or valid JSON data.
 */
package com.elrenix.devsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.json.JSONException;
import org.json.JSONObject;

public class GCMReceiver
  extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    Bundle extras = intent.getExtras();
    Log.v("IN GcmBroadcastReceiver");
    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
    String messageType = gcm.getMessageType(intent);
    if ("gcm".equals(messageType))
    {
      String action = extras.getString("action");
      String dataStr = extras.getString("data");
      JSONObject data = null;
      // If the JSON fails to parse, data stays null and the check below ends handling.
      if (dataStr != null) {
        try {
          data = new JSONObject(dataStr);
        } catch (JSONException e) {}
      }
      Log.v("GCM Message, action = " + action + ", data = " + dataStr);
      if ((action == null) || (data == null))
      {
        return;
      }
      if (action.equals("send_notification")) {
        try {
          // Each of these getters throws on a missing key, so a message missing any of the six
          // fields is dropped before it is logged or scheduled.
          String notificationID = data.getString("id");
          String title = data.getString("title");
          String message = data.getString("message");
          String imageUrl = data.getString("picture_url");
          String jsonData = data.getString("data");
          boolean force_show = data.getBoolean("force_show");
          try
          {
            ApiRequest api = new ApiRequest();
            JSONObject logData = new JSONObject().put("notificationID", notificationID).put("action", "receive");
            api.request("notification_log", logData, new NotificationLogCallback(this));
          }
          catch (JSONException e) {}
          
          NotificationController.init(context.getApplicationContext());
          NotificationController.scheduleTask(notificationID, "icon", title, message, imageUrl, jsonData, force_show, 0, 0);
        } catch (JSONException e) {}
      }
    }
  }
}
