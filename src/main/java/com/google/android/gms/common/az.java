/*
 * Passes the given bytes to fj's constructor and overrides b() to return whatever j.a produces.
 */
package com.google.android.gms.common;

final class az extends fj {
    az(final byte[] bytes) {
        super(bytes);
    }
    
    @Override
    protected byte[] b() {
        return j.a("");
    }
}
