/*
 * Delivers data[0] to onGetPurchasedItems as a list of JSONObject, cast without any element check.
 */
package com.elrenix.devsdk;

import java.util.ArrayList;

import org.json.JSONObject;

public abstract class GetPurchasedItemsCallback implements AdFinishListener {
	@Override
	public void onFinished(Object... data) {
		onGetPurchasedItems((ArrayList<JSONObject>) data[0]);
	}
	
	public abstract void onGetPurchasedItems(ArrayList<JSONObject> paramArrayList);
}
