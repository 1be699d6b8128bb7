/*
 * Subclass of fj that passes its bytes up to the superclass and answers b() by delegating to j.a.
 */
package com.google.android.gms.common;

final class ji extends fj {
    ji(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
