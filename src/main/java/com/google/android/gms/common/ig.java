/*
 * Subclass of fj that hands its constructor bytes to the superclass and overrides b() to return
 * the result of j.a.
 */
package com.google.android.gms.common;

final class ig extends fj {
    ig(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
