/*
 * Consumes the first owned purchase of one product. It searches the purchased items for the one
 * whose productId matches, then starts a ConsumeTask with that item's purchaseToken and hands it
 * the ConsumePurchaseCallback. If the list is null or has no match, the callback gets false
 * directly.
 */
package com.elrenix.devsdk;

import android.os.AsyncTask;
import android.os.Build;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class GoogleBillingController$2 extends GetPurchasedItemsCallback
{
  private final String productId;
  private final ConsumePurchaseCallback callback;

  GoogleBillingController$2(String paramString, ConsumePurchaseCallback paramConsumePurchaseCallback) {
    productId = paramString;
    callback = paramConsumePurchaseCallback;
  }

  @Override
  public void onGetPurchasedItems(ArrayList<JSONObject> purchasedItems) {
    if (purchasedItems != null) {
      boolean consumed = false;
      for (int i = 0; i < purchasedItems.size(); i++) {
        JSONObject item = purchasedItems.get(i);
        try {
          String itemProductID = item.getString("productId");
          if (itemProductID.equals(productId)) {
            consumed = true;
            String purchaseToken = item.getString("purchaseToken");
            ConsumeTask task = new ConsumeTask(callback);
            // On API level 11 and up, the task runs on the thread pool and does not wait behind
            // other tasks on the default serial executor.
            if (Build.VERSION.SDK_INT >= 11) {
              task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { purchaseToken });
            }
            else {
              task.execute(new String[] { purchaseToken });
            }
            // Setting i to the size ends the loop, so at most one matching purchase is consumed.
            i = purchasedItems.size();
          }
        }
        catch (JSONException localJSONException) {}
      }
      if (!consumed) callback.onFinished(new Object[] { Boolean.valueOf(false) });
    }
    else {
      callback.onFinished(new Object[] { Boolean.valueOf(false) });
    }
  }
}
