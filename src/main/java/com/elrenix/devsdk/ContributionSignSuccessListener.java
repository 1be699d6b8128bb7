/*
 * Dialog button handler that posts ContributionSignUiRunnable through runOnUiThread, so the
 * contribution reload runs on the UI thread.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class ContributionSignSuccessListener implements DialogInterface.OnClickListener {
	ContributionSignSuccessListener(ContributionSignListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.runOnUiThread(new ContributionSignUiRunnable(this));
	}
	
	final ContributionSignListener parent;
}
