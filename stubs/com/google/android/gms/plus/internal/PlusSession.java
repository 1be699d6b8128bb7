// Stand-in for Play services' PlusSession that f builds for the Plus client; the stand-in reads none of it.
package com.google.android.gms.plus.internal;

public class PlusSession {
    public PlusSession(String accountName, String[] scopes, String[] actions, String[] features, String packageName,
            String callingPackageName, String applicationName, PlusCommonExtras extras) {
    }
}
