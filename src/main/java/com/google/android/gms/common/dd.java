/*
 * Holds one static array of two j values, a de followed by a df, each built from j.a output.
 */
package com.google.android.gms.common;

final class dd {
    static final j[] a = new j[]{new de(j.a("")), new df(j.a(""))};
}
