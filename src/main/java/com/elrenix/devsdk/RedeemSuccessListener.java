/*
 * Dialog button handler that posts RedeemSuccessRunnable with runOnUiThread, so its screen updates
 * run on the UI thread.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class RedeemSuccessListener implements DialogInterface.OnClickListener {
	RedeemSuccessListener(DownloadRedeemListener redeemListener) {
		this.parent = redeemListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.runOnUiThread(new RedeemSuccessRunnable(this));
	}
	final DownloadRedeemListener parent;
}
