/*
 * Handles the Games API client connecting. When a current player exists, it starts an
 * AuthTokenTask whose token goes to ConnectionAuthTokenCallback. In parallel it copies the account
 * name, display name and player id into LSDevSDK.deviceUser and syncs it. With no player it ends
 * the pending login as failed through GoogleGameController.finishLogin.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.google.android.gms.common.api.q;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.e;

class GameConnectionCallbacks implements q {
	private final Activity activity;

	GameConnectionCallbacks(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onConnected(Bundle bundle) {
		Log.v("Google Game Login Connected");
		Player player = Games.o.a(GoogleGameController.apiClient);
		if (player != null) {
			final String playerId = player.b();
			final String googleName = player.c();
			final String googleEmail = player.f();
			AuthTokenTask task = new AuthTokenTask(new ConnectionAuthTokenCallback(this, playerId, googleName, googleEmail));
			String accountName = Games.b(GoogleGameController.apiClient);
			// The scope is "oauth2:" followed by two scope values separated by a space, the form
			// GoogleAuthUtil.getToken takes for several scopes.
			String scope = "oauth2:" + e.d.toString() + " " + Games.b.toString();
			Log.v("Google Play AccountName: " + accountName);
			Log.v("Google Play scope: " + scope);
			// executeOnExecutor exists only from API 11. The thread pool keeps this task from
			// waiting behind other AsyncTasks, which execute runs one at a time on those versions.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity, accountName, scope);
			} else {
				task.execute(activity, accountName, scope);
			}

			// The email field is filled from the account name, not from player.f(). googleEmail
			// reaches only the token callback.
			LSDevSDK.deviceUser.setGoogleEmail(accountName);
			LSDevSDK.deviceUser.setGoogleName(googleName);
			LSDevSDK.deviceUser.setGoogleId(playerId);
			LSDevSDK.deviceUser.sync();
		} else {
			GoogleGameController.finishLogin(false, null, null, null, null);
		}
	}

	@Override
	public void onConnectionSuspended(int i) {
		Log.v("Google Game Login Suspended");
	}
}
