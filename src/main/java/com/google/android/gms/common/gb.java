/*
 * Passes the given byte array to fj and overrides b() to return the result of j.a.
 */
package com.google.android.gms.common;

final class gb extends fj {
    gb(byte[] byteArray) {
        super(byteArray);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
