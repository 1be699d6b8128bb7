// Stand-in for Play services' result interface y that d extends; nothing of it is called.
package com.google.android.gms.common.api;

public interface y {
}
