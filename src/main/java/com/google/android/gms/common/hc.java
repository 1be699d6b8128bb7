package com.google.android.gms.common;

final class hc extends fj {
	hc(byte[] val) {
		super(val);
	}

	// Bytes derived from an empty string.
	@Override
	 protected byte[] b() {
		return j.a("");
	}
}
