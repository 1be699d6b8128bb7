// Stand-in for Play services' PlusCommonExtras that f puts in the Plus session.
package com.google.android.gms.plus.internal;

public class PlusCommonExtras {
}
