/*
 * Subclass of fj that forwards its constructor bytes to super and overrides b() to return what j.a
 * yields for a constant argument.
 */
package com.google.android.gms.common;

final class jh extends fj {
    jh(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
