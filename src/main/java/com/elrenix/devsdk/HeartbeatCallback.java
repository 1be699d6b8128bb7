/*
 * Reads a heartbeat reply and stores session_id in HeartBeatController.sessionId when result is
 * true and the id is non-empty. A missing key makes the handler return and leaves the stored id
 * unchanged.
 */
package com.elrenix.devsdk;

import org.json.JSONException;
import org.json.JSONObject;

class HeartbeatCallback extends APICallback {
  @Override
  public void onFinished(Object... args) {
    JSONObject response = (JSONObject) args[0];
    try {
      boolean result = response.getBoolean("result");
      response.getString("resultCode");
      JSONObject data = response.getJSONObject("data");
      if (result) {
        String sessionId = data.getString("session_id");
        if (sessionId != null && !sessionId.equals(""))
          HeartBeatController.sessionId = sessionId; 
      } 
      return;
    } catch (JSONException e) {
      return;
    } 
  }
}
