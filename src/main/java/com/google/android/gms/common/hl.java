/*
 * Passes the given bytes unchanged to fj's constructor and overrides b to return whatever j.a
 * yields.
 */
package com.google.android.gms.common;

final class hl extends fj {
    hl(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
