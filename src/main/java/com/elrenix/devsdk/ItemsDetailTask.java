/*
 * Looks up in-app product details for a list of SKUs on a background thread and delivers a list of
 * GoogleBillingItem to the listener on the UI thread. The one execute parameter must be an
 * ArrayList<String> of SKUs. Any failure delivers null instead of a list.
 */
package com.elrenix.devsdk;

import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

//取得物品情報的Task
class ItemsDetailTask extends AsyncTask {
	AdFinishListener callback;

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchItemsDetail(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverItems((ArrayList<GoogleBillingItem>) result);
	}

	public ItemsDetailTask(AdFinishListener cb) {
		callback = cb;
	}

	protected ArrayList<GoogleBillingItem> fetchItemsDetail(Object... params) {
		ArrayList<String> inAppSkus = (ArrayList<String>) params[0];

		ArrayList<GoogleBillingItem> items;
		try {
			Bundle querySkus = new Bundle();
			// "ITEM_ID_LIST" is the key the billing service reads the requested SKUs from.
			querySkus.putStringArrayList("ITEM_ID_LIST", inAppSkus);

			// Billing API version 3 with type "inapp", so only in-app SKUs are queried here.
			Bundle skusDetails = GoogleBillingController.billingService.getSkuDetails(3, LSDevSDK.packageName, "inapp", querySkus);

			int response = skusDetails.getInt("RESPONSE_CODE");
			// Only response code 0 builds a list, and any other code gives null. An empty
			// DETAILS_LIST gives an empty list.
			if (response == 0) {
				ArrayList<String> detailsList = skusDetails.getStringArrayList("DETAILS_LIST");
				items = new ArrayList<>();
				for (String thisResponse : detailsList) {
					// getString throws if any of the seven fields is missing. The catch then turns
					// the whole result into null, not just that item.
					JSONObject object = new JSONObject(thisResponse);
					String sku = object.getString("productId");
					String type = object.getString("type");
					String price = object.getString("price");
					// price_amount_micros is the price times 1,000,000, for example 7990000 for
					// 7.99. It is kept as a string.
					String microPrice = object.getString("price_amount_micros");
					String currency = object.getString("price_currency_code");
					String title = object.getString("title");
					String description = object.getString("description");

					items.add(new GoogleBillingItem(sku, type, price, microPrice, currency, title, description));
				}
			} else {
				items = null;
			}
		} catch (Exception e) {
			items = null;
		}

		return items;
	}

	protected void deliverItems(ArrayList<GoogleBillingItem> items) {
		Log.v("getItemsDetail callback");
		callback.onFinished(items);
	}
}
