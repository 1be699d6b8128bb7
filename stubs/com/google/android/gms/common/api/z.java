// Stand-in for Play services' result z (Result): a() gives its status.
package com.google.android.gms.common.api;

public interface z {
    Status a();
}
