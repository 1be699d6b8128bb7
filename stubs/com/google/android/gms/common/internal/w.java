// Stand-in for Play services' client settings w: the account and the scopes a client is built for.
package com.google.android.gms.common.internal;

import android.accounts.Account;

import java.util.Collection;

public class w {
    private final Account account;
    private final Collection<String> scopes;

    public w(Account account, Collection<String> scopes) {
        this.account = account;
        this.scopes = scopes;
    }

    public Account b() {
        return account;
    }

    public Collection<String> e() {
        return scopes;
    }
}
