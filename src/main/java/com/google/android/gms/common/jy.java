/*
 * Forwards its byte array to fj and answers b with j.a applied to a fixed argument.
 */
package com.google.android.gms.common;

final class jy extends fj {
    jy(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
