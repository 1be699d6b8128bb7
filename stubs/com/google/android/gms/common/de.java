// Stand-in for Play services' certificate class de (listed in dd).
package com.google.android.gms.common;

final class de extends j {
    de(byte[] bytes) {
        super(bytes);
    }
}
