/*
 * Runs after an attempt to consume an earlier purchase of the product, then starts the purchase
 * flow. It asks the billing service for an "inapp" buy intent carrying custom. It hands the
 * returned PendingIntent to GoogleBillingPurchaseActivity. If no intent comes back or any step
 * throws, the PurchaseCallback gets false and two nulls.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

class GoogleBillingController$3 extends ConsumePurchaseCallback
{
  private final String productId;
  private final String custom;
  private final Activity activity;
  private final PurchaseCallback callback;

  GoogleBillingController$3(String paramString1, String paramString2, Activity paramActivity, PurchaseCallback paramPurchaseCallback) {
    productId = paramString1;
    custom = paramString2;
    activity = paramActivity;
    callback = paramPurchaseCallback;
  }

  @Override
  public void onConsumePurchase(Boolean result) {
    try {
      // The consume result is only logged, so the purchase goes ahead whether or not consuming
      // worked.
      Log.v("purchase onConsumePurchase: " + (result.booleanValue() ? "true" : "false"));
      // The first argument is the In-app Billing API version, 3.
      Bundle bundle = GoogleBillingController.billingService.getBuyIntent(3, LSDevSDK.packageName, productId, "inapp", custom);
      PendingIntent pendingIntent = (PendingIntent)bundle.getParcelable("BUY_INTENT");
      if (pendingIntent != null) {
        Intent intent = new Intent(activity, GoogleBillingPurchaseActivity.class);
        intent.putExtra("pendingIntent", pendingIntent);
        activity.startActivity(intent);
      }
      else {
        Log.v("BUY_INTENT is null");
        callback.onFinished(new Object[] { Boolean.valueOf(false), null, null });
      }
    }
    catch (Exception e) {
      Log.v("purchase Expcetion");
      e.printStackTrace();
      callback.onFinished(new Object[] { Boolean.valueOf(false), null, null });
    }
  }
}
