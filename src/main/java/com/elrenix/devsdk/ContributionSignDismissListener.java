/*
 * Dialog button handler made per sign attempt; it reaches the activity through its
 * ContributionSignListener and leaves the screen via exitActivity.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class ContributionSignDismissListener implements DialogInterface.OnClickListener {
	ContributionSignDismissListener(ContributionSignListener signListener) {
		this.signListener = signListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.signListener.activity.exitActivity();		
	}
	
	private final ContributionSignListener signListener;
}
