// Stand-in for Play services' certificate base class j (extended by fj, de and df). Its hidden data is
// not part of this build: j.a("...") has nothing to give.
package com.google.android.gms.common;

abstract class j {
    private final byte[] a;

    j(byte[] bytes) {
        a = bytes;
    }

    byte[] a() {
        return a;
    }

    static byte[] a(String hidden) {
        throw new UnsupportedOperationException("hidden data is not part of this build");
    }
}
