/*
 * Subclass of fj that builds its lazily cached bytes through j.a("").
 */
package com.google.android.gms.common;

final class fl extends fj {
    fl(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
