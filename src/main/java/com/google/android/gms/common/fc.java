/*
 * Subclass of fj whose b() supplies its bytes from j.a("").
 */
package com.google.android.gms.common;

final class fc extends fj {
    fc(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
