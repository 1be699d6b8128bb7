/*
 * Dialog button handler built by CodeRedeemSubmitListener for each submission; a click reaches the
 * activity through that listener and reloads the redeem offer.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class CodeRedeemErrorDismissListener implements DialogInterface.OnClickListener {
	CodeRedeemErrorDismissListener(
			CodeRedeemSubmitListener codeRedeemSubmitListener) {
		this.submitListener = codeRedeemSubmitListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.submitListener.activity.loadRedeemOffer();
	}
	private final CodeRedeemSubmitListener submitListener;
}
