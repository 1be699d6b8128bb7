/*
 * Dialog button handler, reached through DownloadAcceptListener, that opens the store listing for
 * the offer's package with LSDevSDK.appKey appended to the referrer as utm_campaign.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class DownloadOpenTrackedLinkListener implements DialogInterface.OnClickListener {
	DownloadOpenTrackedLinkListener(DownloadAcceptListener acceptListener) {
		this.parent = acceptListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Utils.openStoreListingWithReferrer(
		parent.activity, 
		parent.activity.offer.getPackageId(), 
		"utm_source=acmeplay&utm_medium=offerwall&utm_campaign="+LSDevSDK.appKey);
	}
	
	private final DownloadAcceptListener parent;
}
