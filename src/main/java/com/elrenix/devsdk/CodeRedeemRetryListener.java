/*
 * Dialog button handler that closes the code-redeem screen by calling the activity's
 * dismissAndFinish; it keeps no state besides that activity.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class CodeRedeemRetryListener implements DialogInterface.OnClickListener {
	CodeRedeemRetryListener(OfferWallCodeRedeemOfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		this.activity.dismissAndFinish();
	}
	private final OfferWallCodeRedeemOfferActivity activity;
}
