/*
 * Subclass of fj that passes its byte array to fj's constructor and returns j.a's result from b().
 */
package com.google.android.gms.common;

final class fx extends fj {
    fx(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
