/*
 * Extends fj, passing the constructor's bytes straight to fj, while b returns the bytes that j.a
 * produces.
 */
package com.google.android.gms.common;

final class do_ extends fj {
    do_(byte[] bytes) {
        super(bytes);
    }

    @Override
    protected byte[] b() {
        return j.a("");
    }
}
