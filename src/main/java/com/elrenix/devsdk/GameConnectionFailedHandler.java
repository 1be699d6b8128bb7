/*
 * On a failed Games connection, it stores the ConnectionResult in GoogleGameController and opens
 * GoogleGameResolveErrorActivity from the login activity. The canResolve and resolving flags allow
 * one such attempt per login, and login resets both.
 */
package com.elrenix.devsdk;

import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.r;

class GameConnectionFailedHandler implements r {
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.v("Google Game Login Failed");
		// Clearing canResolve means a second failure during the same login is only logged.
		if (!GoogleGameController.resolving && GoogleGameController.canResolve) {
			GoogleGameController.canResolve = false;
			GoogleGameController.resolving = true;
			GoogleGameController.connectionResult = connectionResult;
			Intent intent = new Intent(GoogleGameController.loginActivity, GoogleGameResolveErrorActivity.class);
			GoogleGameController.loginActivity.startActivity(intent);
		}
	}
}
