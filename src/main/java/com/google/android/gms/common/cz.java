/*
 * Extends fj, passing the constructor's bytes straight to fj and supplying b's bytes through j.a.
 */
package com.google.android.gms.common;

final class cz extends fj {
    cz(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
