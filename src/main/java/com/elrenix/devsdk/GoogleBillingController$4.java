/*
 * Updates subscription status items from the server reply. For each item in the given list, it
 * looks up the item's product id in data.infos and sets is_active and seconds_to_expiration from
 * that entry. The same list then goes to the GetSubscriptionItemsStatusCallback whether the reply
 * succeeded, failed or was malformed JSON.
 */
package com.elrenix.devsdk;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class GoogleBillingController$4 extends APICallback
{
  private final ArrayList itemsStatus;
  private final GetSubscriptionItemsStatusCallback callback;
  
  GoogleBillingController$4(ArrayList paramArrayList, GetSubscriptionItemsStatusCallback paramGetSubscriptionItemsStatusCallback) {
    itemsStatus = paramArrayList;
    callback = paramGetSubscriptionItemsStatusCallback;
  }
  
  @Override
  public void onFinished(Object... requestResponse)
  {
    JSONObject response = (JSONObject)requestResponse[0];
    try {
      boolean result = response.getBoolean("result");
      String resultCode = response.getString("resultCode");
      JSONObject data = response.getJSONObject("data");
      if (result) {
        try {
          // If infos is missing, every item keeps its previous values.
          JSONObject infos = data.getJSONObject("infos");
          for (int i = 0; i < itemsStatus.size(); i++) {
            try {
              GoogleBillingSubscriptionItemStatus items = (GoogleBillingSubscriptionItemStatus)itemsStatus.get(i);
              // A product with no entry, or with a bad one, is skipped alone; the loop goes on to
              // the next item.
              JSONObject info = infos.getJSONObject(items.getProductId());
              items.setActive(info.getBoolean("is_active"));
              items.setSecondsToExpiration(info.getInt("seconds_to_expiration"));
            }
            catch (JSONException localJSONException1) {}
          }
        }
        catch (JSONException localJSONException2) {}
      }
      callback.onFinished(new Object[] { itemsStatus });
    } catch (JSONException e) {
      callback.onFinished(new Object[] { itemsStatus });
    }
  }
}
