package com.elrenix.devsdk;

import android.content.DialogInterface;

class ContributionSignDismissListener implements DialogInterface.OnClickListener {
	ContributionSignDismissListener(ContributionSignListener signListener) {
		this.submitListener = signListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Every failed claim closes the contribution screen instead of retrying.
		this.submitListener.activity.exitActivity();		
	}
	
	private final ContributionSignListener submitListener;
}
