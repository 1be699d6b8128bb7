// Stand-in for Play services' GoogleAuthUtil: the token of the "google" settings' account
// {email, token} for that account's name; any other name fails.
package com.google.android.gms.auth;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;

import standin.Settings;

public final class GoogleAuthUtil {
    public static String getToken(Context context, String accountName, String scope) throws IOException {
        JSONObject account = Settings.section("google").optJSONObject("account");
        if (account == null || !account.optString("email").equals(accountName)) {
            throw new IOException("no signed-in account " + accountName);
        }
        System.out.println("[google stand-in] token for " + accountName + " (" + scope + ")");
        return account.optString("token");
    }
}
