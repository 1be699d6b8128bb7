/*
 * Lists the products the user owns of one billing type on a background thread and delivers them as
 * parsed JSON objects on the UI thread. The type is fixed at construction, and execute takes no
 * parameters. A nonzero response code or any exception delivers null.
 */
package com.elrenix.devsdk;

import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONObject;

class PurchasesTask extends AsyncTask {
	private final String itemType;
	AdFinishListener callback;

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchPurchases((Object[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverPurchases(
				(ArrayList<JSONObject>) result
		);
	}

	public PurchasesTask(AdFinishListener cb, String type) {
		itemType = type;
		callback = cb;
	}

	protected ArrayList<JSONObject> fetchPurchases(Object... params) {
		ArrayList<JSONObject> ownedProducts;
		try {
			// A null continuation token asks for the first page of owned items.
			Bundle ownedItems = GoogleBillingController.billingService.getPurchases(3, LSDevSDK.packageName, itemType, (String) null);
			int response = ownedItems.getInt("RESPONSE_CODE");
			if (response == 0) {
				ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
				ArrayList<String> purchaseDataList = ownedItems
						.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE");
				ownedItems.getString("INAPP_CONTINUATION_TOKEN");

				ownedProducts = new ArrayList<>();
				// If the reply has no INAPP_PURCHASE_DATA_LIST, size() throws and the result
				// becomes null.
				for (int i = 0; i < purchaseDataList.size(); ++i) {
					Log.v("purchaseDataList: " + purchaseDataList.get(i));
					// Each entry is a purchase JSON string. One that fails to parse turns the
					// whole result into null through the catch.
					JSONObject object = new JSONObject(purchaseDataList.get(i));
					ownedProducts.add(object);
				}
			} else {
				ownedProducts = null;
			}
		} catch (Exception e) {
			ownedProducts = null;
		}
		return ownedProducts;
	}

	protected void deliverPurchases(ArrayList<JSONObject> purchases) {
		callback.onFinished(purchases);
	}
}
