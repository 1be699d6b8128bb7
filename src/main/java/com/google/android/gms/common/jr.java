/*
 * Passes its bytes to fj, and b returns j.a called with one constant argument.
 */
package com.google.android.gms.common;

final class jr extends fj {
    jr(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
