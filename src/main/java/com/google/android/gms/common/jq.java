/*
 * Hands its constructor bytes to fj and makes b return what j.a gives for a fixed argument.
 */
package com.google.android.gms.common;

final class jq extends fj {
    jq(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
