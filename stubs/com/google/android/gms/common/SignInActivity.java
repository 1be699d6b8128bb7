// Stand-in for Play services' sign-in screen, the resolution a failed connect offers: it finishes at once
// with RESULT_OK when the "google" settings now hold an account, else with RESULT_CANCELED.
package com.google.android.gms.common;

import android.app.Activity;
import android.os.Bundle;

import standin.Settings;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean signedIn = Settings.section("google").optJSONObject("account") != null;
        System.out.println("[google stand-in] sign-in screen: " + (signedIn ? "signed in" : "cancelled"));
        setResult(signedIn ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
