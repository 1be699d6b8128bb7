package com.google.android.gms.common;

final class hd extends fj {
	 hd(byte[] val) {
		super(val);
	}

	// Bytes derived from an empty string.
	@Override
	 protected byte[] b() {
		return j.a("");
	}
}
