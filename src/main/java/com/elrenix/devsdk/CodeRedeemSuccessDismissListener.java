/*
 * Dialog button handler that reaches the activity through its CodeRedeemSubmitListener and calls
 * loadRedeemOffer, so the redeem screen loads again.
 */
package com.elrenix.devsdk;

import android.content.DialogInterface;

class CodeRedeemSuccessDismissListener implements DialogInterface.OnClickListener {
	CodeRedeemSuccessDismissListener(CodeRedeemSubmitListener codeRedeemSubmitListener) {
		this.parent = codeRedeemSubmitListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.loadRedeemOffer();
	}
	private final CodeRedeemSubmitListener parent;
}
