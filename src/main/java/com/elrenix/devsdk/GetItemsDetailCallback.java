/*
 * Hands data[0] to onGetItemsDetail as a GoogleBillingItem list; the cast is unchecked.
 */
package com.elrenix.devsdk;

import java.util.ArrayList;

public abstract class GetItemsDetailCallback implements AdFinishListener {
	@Override
	public void onFinished(Object... data) {
		onGetItemsDetail((ArrayList<GoogleBillingItem>) data[0]);
	}
	
	public abstract void onGetItemsDetail(ArrayList<GoogleBillingItem> itemList);
}
