/*
 * Subclass of fj whose bytes, cached weakly by fj, come from j.a("").
 */
package com.google.android.gms.common;

final class fn extends fj {
    fn(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
