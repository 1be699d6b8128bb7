/*
 * Opens a tapped notification. When the id and data extras are both non-empty, it logs an open
 * action to notification_log, then parses data as JSON and acts on its action field. go_url opens
 * the url in a viewer if one can handle it, and go_market opens the store listing for package_name
 * with an optional referrer. Anything else, including unparseable data or missing extras, launches
 * the app's main activity. Each path finishes this activity.
 */
package com.elrenix.devsdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHandlerActivity extends LSDevSDKBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.util.Log.v("LSDevSDK", "In NotificationHandlerActivity");
        String data = getIntent().getExtras().getString("data");
        String notificationId = getIntent().getExtras().getString("id");
        if (notificationId != null && data != null && !notificationId.equals("") && !data.equals("")) {
            try {
                JSONObject logParams = new JSONObject();
                logParams.put("notificationID", notificationId);
                logParams.put("action", "open");
                ApiRequest logRequest = new ApiRequest();
                // The log response is ignored. If building the parameters fails, logging is
                // skipped but the action is still handled.
                logRequest.request("notification_log", logParams, new APICallback() {
                    @Override
                    public void onFinished(Object... args) {

                    }
                });
            } catch (JSONException e) {

            }

        } else {
            launchMainActivity();
            return;
        }

        try {
            JSONObject obj = new JSONObject(data);
            String action = obj.getString("action");
            if (action.equals("go_url")) {
                String url = obj.getString("url");
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Checking for a handling activity first avoids starting an intent that nothing
                // can open; otherwise the app itself is launched.
                if (browse.resolveActivity(getPackageManager()) != null) {
                    finish();
                    startActivity(browse);
                } else {
                    launchMainActivity();
                }
            } else if (action.equals("go_market")) {
                String packageName = obj.getString("package_name");
                // The referrer stays an empty string when the key is absent.
                String referrer = "";
                try {
                    referrer = obj.getString("referrer");
                } catch (JSONException e) {

                }
                finish();
                Utils.openStoreListingWithReferrer(
                        this,
                        packageName,
                        referrer
                );
            } else {
                launchMainActivity();
            }
        } catch (JSONException e) {
            launchMainActivity();
        }

    }

    private void launchMainActivity() {
        finish();
        Intent launchIntent = getPackageManager().
                getLaunchIntentForPackage(getPackageName());
        startActivity(launchIntent);

    }
}
