/*
 * Hands the given byte array to the fj constructor and overrides b() to return whatever j.a
 * produces.
 */
package com.google.android.gms.common;

final class fb extends fj {
    fb(byte[] expected) {
        super(expected);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
