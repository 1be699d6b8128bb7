package com.elrenix.devsdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches the redeem code field. The code itself is read from the field by
 * CodeRedeemSubmitListener when the user submits, so typing changes nothing else.
 */
class RedeemCodeTextWatcher implements TextWatcher {
	RedeemCodeTextWatcher(OfferWallCodeRedeemOfferActivity activity, EditText codeInput) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
