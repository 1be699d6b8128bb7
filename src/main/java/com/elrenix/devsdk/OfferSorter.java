package com.elrenix.devsdk;

import java.util.Comparator;

/**
 * Order of the cached offer list: recommended download offers first, then highlighted offers, then
 * the rest. Collections.sort is stable, so offers of the same rank keep the server's order.
 */
class OfferSorter implements Comparator<OfferItem> {

	@Override
	public int compare(OfferItem first, OfferItem second) {
		return rank(first) - rank(second);
	}

	private static int rank(OfferItem item) {
		if (item instanceof DownloadOffer && ((DownloadOffer) item).isRecommended()) {
			return 0;
		}
		return item.featured ? 1 : 2;
	}
}
