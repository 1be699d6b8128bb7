/*
 * Uses the tapped row position directly as an index into activity.offers and lets that offer
 * handle the tap, so the list must match the adapter's order.
 */
package com.elrenix.devsdk;

import android.view.View;
import android.widget.AdapterView;

class OfferWallItemClickListener implements AdapterView.OnItemClickListener {
	OfferWallItemClickListener(OfferWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		OfferItem offer = this.activity.offers.get(i);
		offer.onOpen(this.activity);
	}
	private final OfferWallActivity activity;
}
