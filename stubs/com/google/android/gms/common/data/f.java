// Stand-in for Play services' buffer element type f that a and f of plus.a.b extend; nothing of it is called.
package com.google.android.gms.common.data;

public interface f<T> {
}
