/*
 * Tries to resolve a failed Google Play games connection held by GoogleGameController, using the
 * controller's apiClient, connectionResult and request code RC_SIGN_IN. If resolution cannot
 * start, it clears GoogleGameController.resolving and reports a failed login. When the resolution
 * result comes back, resolving is cleared again. A non-OK result shows an error on the
 * controller's loginActivity and reports failure.
 */
package com.elrenix.devsdk;

import android.content.Intent;
import android.os.Bundle;

public class GoogleGameResolveErrorActivity extends LSDevSDKBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (!LSDevSDK.isInit) {
            finish();
            return;
        }

        Log.v("GoogleGameResolveErrorActivity");

        boolean result = GooglePlayErrorHelper.resolveConnectionResult(
                GoogleGameResolveErrorActivity.this,
                GoogleGameController.apiClient,
                GoogleGameController.connectionResult,
                GoogleGameController.RC_SIGN_IN,
                LocaleUtils.getString(ResourceIds.google_game_unknown_error)
        );

        // When resolution does start, the activity stays open to receive its result under
        // RC_SIGN_IN.
        if (!result) {
            Log.v("Cannot resolve");
            GoogleGameController.resolving = false;
            GoogleGameController.finishLogin(false, null, null, null, null);
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.v("GoogleGameResolveErrorActivity onActivityResult");
        if (requestCode == GoogleGameController.RC_SIGN_IN) {
            GoogleGameController.resolving = false;
            if (resultCode == RESULT_OK) {
                Log.v("GoogleGameResolveErrorActivity connect again");
                GoogleGameController.apiClient.b();
            } else {
                Log.v("GoogleGameResolveErrorActivity real error");
                GooglePlayErrorHelper.showActivityResultError(
                        GoogleGameController.loginActivity,
                        requestCode, resultCode, ResourceIds.google_game_sign_in_failed
                );
                GoogleGameController.finishLogin(false, null, null, null, null);
            }
        }
        // The activity finishes for every result, including results with unrelated request codes.
        finish();
    }
}
