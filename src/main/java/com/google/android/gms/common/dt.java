/*
 * Subclass of fj that passes its constructor bytes up to fj and takes its b() result from j.a.
 */
package com.google.android.gms.common;

final class dt extends fj {

    dt(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }

}
