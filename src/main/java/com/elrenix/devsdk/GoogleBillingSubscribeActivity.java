/*
 * Runs one subscription purchase. onCreate launches the PendingIntent from the "pendingIntent"
 * extra under request code 1001, and onActivityResult sends the returned purchase data and
 * signature to the server's purchase_complete endpoint. After a successful server reply it queries
 * GoogleBillingController.getSubscriptionItemsStatus for the bought product and reports through
 * GoogleBillingController.subscribeCallback with four values: result flag, seconds to expiration,
 * order id and product id. Success needs both the server's confirmation and an active status for
 * that product id. Apart from the uninitialized-SDK exit, which only finishes, every failure
 * reports (false, null, null, null) and finishes the activity.
 */
package com.elrenix.devsdk;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class GoogleBillingSubscribeActivity extends LSDevSDKBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without SDK initialization the activity closes and subscribeCallback is never called.
        if (!LSDevSDK.isInit) {
            finish();
            return;
        }

        Log.v("GoogleBillingSubscribeActivity");

        Intent intent = getIntent();
        // The caller must supply the billing PendingIntent under the "pendingIntent" extra; if it
        // is missing, the else branch reports failure.
        PendingIntent pendingIntent = intent.getParcelableExtra("pendingIntent");

        if (pendingIntent != null) {
            try {
                // Request code 1001 ties this launch to the check in onActivityResult. The zero
                // flag arguments leave the fill-in intent's flags unchanged.
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer
                                .valueOf(0));
            } catch (IntentSender.SendIntentException e) {
                Log.v("startIntentSenderForResult error");
                e.printStackTrace();
                // A failure to launch the sender is reported at once, so the activity never waits
                // for a result.
                GoogleBillingController.subscribeCallback.onFinished(false, null, null, null);
                finish();
            }
        } else {
            GoogleBillingController.subscribeCallback.onFinished(false, null, null, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("GoogleBillingSubscribeActivity onActivityResult: " + resultCode);
        // Results with other request codes are ignored: no callback runs and the activity stays
        // open.
        if (requestCode == 1001) {
            if (data != null) {
                // RESPONSE_CODE defaults to 0 and is only logged; it plays no part in the
                // decision.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                Log.v("responseCode: " + responseCode);
                Log.v("purchaseData: " + purchaseData);
                Log.v("dataSignature: " + dataSignature);
                // Any result other than RESULT_OK is a failure, and the server is not contacted.
                if (resultCode == RESULT_OK) {
                    try {

                        // Either value can be null if the result intent lacked that extra;
                        // JSONObject.put with a null value removes the key instead of throwing.
                        JSONObject params = new JSONObject();
                        params.put("billing_payload", purchaseData);
                        params.put("billing_signature", dataSignature);

                        ApiRequest req = new ApiRequest();
                        req.request("purchase_complete", params, new APICallback() {
                            @Override
                            public void onFinished(Object... args) {
                                // The reply needs result, resultCode and data keys even when
                                // result is false. A missing key sends control to the
                                // JSONException handler, which reports failure.
                                JSONObject resultData = (JSONObject) args[0];
                                try {
                                    boolean result = resultData.getBoolean("result");
                                    String resultCode = resultData.getString("resultCode");
                                    JSONObject pObj = resultData.getJSONObject("data");
                                    if (result) {
                                        // These are final because the status callback below
                                        // captures them. Price, name, order id and product id all
                                        // come from the server reply, not from the billing intent.
                                        final Double price = pObj.getDouble("price");
                                        final String name = pObj.getString("name");
                                        final String orderId = pObj.getString("order_id");
                                        final String productId = pObj.getString("product_id");
                                        // The server's confirmation alone is not enough: the
                                        // product's subscription status is queried and the outcome
                                        // is decided in this callback. The activity stays open
                                        // until the callback runs, because every branch inside it
                                        // ends with finish.
                                        GoogleBillingController.getSubscriptionItemsStatus(
                                                GoogleBillingSubscribeActivity.this,
                                                new SingleItemList(this, productId),
                                                new GetSubscriptionItemsStatusCallback() {
                                                    @Override
                                                    public void onGetSubscriptionItemsStatus(
                                                            ArrayList<GoogleBillingSubscriptionItemStatus>
                                                                    statuses) {
                                                        // A null status list counts as failure and is
                                                        // handled by the else branch.
                                                        if (statuses != null) {
                                                            // Only the first status whose product id equals the
                                                            // bought one is examined, because that branch
                                                            // returns. For example, with [A inactive, B active]
                                                            // and product B, A is skipped and B's active state
                                                            // yields success with B's seconds.
                                                            for (int i = 0; i < statuses.size(); i++) {
                                                                if (statuses.get(i).getProductId().equals(productId)) {
                                                                    if (statuses.get(i).isActive()) {
                                                                        // The remaining lifetime in seconds becomes the
                                                                        // second argument of the success callback.
                                                                        int seconds =
                                                                                statuses.get(i)
                                                                                        .getSecondsToExpiration();
                                                                        // Here the counter is raised and the caller notified
                                                                        // before analytics are recorded.
                                                                        LSDevSDK.userPurchaseCount++;
                                                                        GoogleBillingController.
                                                                                subscribeCallback.
                                                                                onFinished(
                                                                                        true,
                                                                                        seconds,
                                                                                        orderId,
                                                                                        productId
                                                                                );
                                                                        AnalyticsHelper.
                                                                                trackTransaction(
                                                                                        GoogleBillingSubscribeActivity.
                                                                                                this,
                                                                                        orderId,
                                                                                        "google_billing",
                                                                                        price
                                                                                );
                                                                        AnalyticsHelper.trackEvent(
                                                                                GoogleBillingSubscribeActivity.
                                                                                        this,
                                                                                orderId,
                                                                                name,
                                                                                productId,
                                                                                price
                                                                        );
                                                                    } else {
                                                                        // An inactive matching entry is a failure even
                                                                        // though the server confirmed the purchase.
                                                                        GoogleBillingController.
                                                                                subscribeCallback.
                                                                                onFinished(
                                                                                        false,
                                                                                        null,
                                                                                        null,
                                                                                        null
                                                                                );
                                                                    }
                                                                    // Both outcomes for a matching entry finish and
                                                                    // return, which ends the scan.
                                                                    finish();
                                                                    return;
                                                                }
                                                            }
                                                            // Reached when no entry matches the product id,
                                                            // including when the list is empty.
                                                            GoogleBillingController.
                                                                    subscribeCallback.
                                                                    onFinished(
                                                                            false,
                                                                            null,
                                                                            null,
                                                                            null
                                                                    );
                                                            finish();
                                                        } else {
                                                            GoogleBillingController.
                                                                    subscribeCallback.onFinished(
                                                                    false,
                                                                    null,
                                                                    null,
                                                                    null
                                                            );
                                                            finish();
                                                        }
                                                    }
                                                }
                                        );
                                    } else {
                                        // The server rejected the purchase, so no status query is
                                        // made.
                                        GoogleBillingController.subscribeCallback.onFinished(
                                                false,
                                                null,
                                                null,
                                                null
                                        );
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    GoogleBillingController.subscribeCallback.onFinished(
                                            false,
                                            null,
                                            null,
                                            null
                                    );
                                    finish();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // Only building the request parameters can fail here, so the request is
                        // never sent.
                        GoogleBillingController.subscribeCallback.onFinished(
                                false,
                                null,
                                null,
                                null
                        );
                        finish();
                    }
                } else {
                    GoogleBillingController.subscribeCallback.onFinished(
                            false,
                            null,
                            null,
                            null
                    );
                    finish();
                }
            } else {
                // A null result intent is a failure whatever the resultCode is.
                GoogleBillingController.subscribeCallback.onFinished(false, null, null, null);
                finish();
            }
        }
    }
}
