/*
 * Extends fj, passing the constructor's bytes straight to fj and overriding b to return j.a
 * output.
 */
package com.google.android.gms.common;

final class dn extends fj {
    dn(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
