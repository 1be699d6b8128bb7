/*
 * Dialog button handler that reloads the download offer through the DownloadRedeemListener's
 * activity.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class RedeemDismissListener implements DialogInterface.OnClickListener {
	RedeemDismissListener(DownloadRedeemListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.loadOffer();
	}
	
	private final DownloadRedeemListener parent;
}
