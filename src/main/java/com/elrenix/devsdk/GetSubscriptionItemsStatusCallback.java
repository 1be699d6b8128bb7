/*
 * Passes data[0] to onGetSubscriptionItemsStatus through an unchecked cast, so a wrong element
 * type fails only when an element is read.
 */
package com.elrenix.devsdk;

import java.util.ArrayList;

public abstract class GetSubscriptionItemsStatusCallback implements AdFinishListener {
	@Override
	public void onFinished(Object... data) {
		onGetSubscriptionItemsStatus((ArrayList<GoogleBillingSubscriptionItemStatus>) data[0]);
	}
	
	public abstract void onGetSubscriptionItemsStatus(ArrayList<GoogleBillingSubscriptionItemStatus> paramArrayList);
}
