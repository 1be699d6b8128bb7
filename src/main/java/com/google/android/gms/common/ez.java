/*
 * Hands the given byte array to the fj constructor and overrides b() to return whatever j.a
 * produces.
 */
package com.google.android.gms.common;

final class ez extends fj {
    ez(byte[] expected) {
        super(expected);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
