// Stand-in for Play services' helper uz: scopes as a string array.
package com.google.android.gms.internal;

import java.util.Collection;

public final class uz {
    public static String[] a(Collection<String> scopes) {
        return scopes.toArray(new String[0]);
    }
}
