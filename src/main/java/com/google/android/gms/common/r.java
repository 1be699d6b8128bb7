package com.google.android.gms.common;

final class r extends fj {

	r(byte[] bytes) {
		super(bytes);
	}

	@Override
	protected byte[] b() {
		return j.a("");
	}

}
