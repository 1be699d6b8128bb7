// Stand-in for Play services' certificate class df (listed in dd).
package com.google.android.gms.common;

final class df extends j {
    df(byte[] bytes) {
        super(bytes);
    }
}
