/*
 * Subclass of fj that hands its bytes to fj and overrides b to return what j.a gives.
 */
package com.google.android.gms.common;

final class s extends fj {

	s(byte[] fallbackBytes) {
		super(fallbackBytes);
	}

	@Override
	protected byte[] b() {
		return j.a("");
	}
}
