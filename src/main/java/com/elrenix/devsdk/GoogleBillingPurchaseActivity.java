/*
 * Runs one in-app purchase. onCreate launches the PendingIntent from the "pendingIntent" extra
 * under request code 1001, and onActivityResult sends the returned purchase data and signature to
 * the server's purchase_complete endpoint. On a successful server reply it records analytics, asks
 * GoogleBillingController to consume the product, increments LSDevSDK.userPurchaseCount and
 * reports success with the order and product ids. Apart from the uninitialized-SDK exit, which
 * only finishes, each failure path reports (false, null, null) through
 * GoogleBillingController.purchaseCallback and finishes the activity.
 */
package com.elrenix.devsdk;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleBillingPurchaseActivity extends LSDevSDKBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without SDK initialization the activity closes at once and no purchase callback fires.
        if (!LSDevSDK.isInit) {
            finish();
            return;
        }

        Log.v("GoogleBillingPurchaseActivity");

        Intent intent = getIntent();
        // The caller must supply the billing PendingIntent under the "pendingIntent" extra; if it
        // is missing, the else branch reports failure.
        PendingIntent pendingIntent = intent.getParcelableExtra("pendingIntent");

        if (pendingIntent != null) {
            try {
                // Request code 1001 is the value onActivityResult checks for. The three zero flag
                // arguments leave the fill-in intent's flags unchanged.
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer
                                .valueOf(0));
            } catch (IntentSender.SendIntentException e) {
                Log.v("startIntentSenderForResult error");
                e.printStackTrace();
                GoogleBillingController.purchaseCallback.onFinished(false, null, null);
                finish();
            }
        } else {
            GoogleBillingController.purchaseCallback.onFinished(false, null, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("GoogleBillingActivity onActivityResult: " + resultCode);
        // Results with any other request code are ignored, and the activity is not finished.
        if (requestCode == 1001) {
            if (data != null) {
                // RESPONSE_CODE defaults to 0 when absent and is only logged. The outcome is
                // decided by resultCode and the server reply.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                Log.v("responseCode: " + responseCode);
                Log.v("purchaseData: " + purchaseData);
                Log.v("dataSignature: " + dataSignature);
                // Any result other than RESULT_OK is reported as failure without contacting the
                // server.
                if (resultCode == RESULT_OK) {
                    try {

                        // Either value can be null if the result intent lacked that extra;
                        // JSONObject.put with a null value removes the key instead of failing.
                        JSONObject params = new JSONObject();
                        params.put("billing_payload", purchaseData);
                        params.put("billing_signature", dataSignature);

                        ApiRequest req = new ApiRequest();
                        req.request("purchase_complete", params, new APICallback() {
                            @Override
                            public void onFinished(Object... args) {
                                // The reply is expected as a JSONObject in args[0]. It must carry
                                // result, resultCode and data even when result is false, or the
                                // JSONException handler reports failure.
                                JSONObject resultData = (JSONObject) args[0];
                                try {
                                    boolean result = resultData.getBoolean("result");
                                    String resultCode = resultData.getString("resultCode");
                                    JSONObject pObj = resultData.getJSONObject("data");
                                    if (result) {
                                        Double price = pObj.getDouble("price");
                                        String name = pObj.getString("name");
                                        String orderId = pObj.getString("order_id");
                                        String productId = pObj.getString("product_id");

                                        // Analytics are recorded under the google_billing source
                                        // with the server-reported price, before the consume
                                        // request and the success callback.
                                        AnalyticsHelper.trackTransaction(
                                                GoogleBillingPurchaseActivity.this,
                                                orderId,
                                                "google_billing",
                                                price
                                        );
                                        AnalyticsHelper.trackEvent(
                                                GoogleBillingPurchaseActivity.this,
                                                orderId,
                                                name,
                                                productId,
                                                price
                                        );

                                        // The consume callback is empty, so the success report
                                        // below does not depend on the consume outcome.
                                        GoogleBillingController.consumePurchase(
                                                GoogleBillingPurchaseActivity.this,
                                                productId,
                                                new ConsumePurchaseCallback() {
                                                    @Override
                                                    public void onConsumePurchase(Boolean result) {

                                                    }
                                                });
                                        LSDevSDK.userPurchaseCount++;
                                        // The success report uses the order_id and product_id from
                                        // the server reply, not values from the billing intent.
                                        GoogleBillingController.purchaseCallback.onFinished(
                                                true, orderId, productId);
                                        finish();
                                    } else {
                                        GoogleBillingController.purchaseCallback.onFinished(
                                                false, null, null);
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    GoogleBillingController.purchaseCallback.onFinished(
                                            false, null, null);
                                    finish();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // Only building the request parameters can fail here, so the request is
                        // never sent.
                        GoogleBillingController.purchaseCallback.onFinished(false, null, null);
                        finish();
                    }
                } else {
                    GoogleBillingController.purchaseCallback.onFinished(false, null, null);
                    finish();
                }
            } else {
                GoogleBillingController.purchaseCallback.onFinished(false, null, null);
                finish();
            }
        }
    }
}
