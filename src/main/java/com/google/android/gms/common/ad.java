/*
 * Extends fj, passing its bytes to fj's constructor and overriding b() with the bytes j.a returns.
 */
package com.google.android.gms.common;

final class ad extends fj {

    ad(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
