/*
 * Fetches a Google auth token on a background thread and hands it to an AdFinishListener on the UI
 * thread. The three execute parameters must be, in order, an Activity, an account name and a scope
 * string.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.os.AsyncTask;

import com.google.android.gms.auth.GoogleAuthUtil;

class AuthTokenTask extends AsyncTask {
	AdFinishListener callback;

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchAuthToken(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverToken((String) result);
	}

	public AuthTokenTask(AdFinishListener cb) {
		callback = cb;
	}

	protected String fetchAuthToken(Object... params) {
		Log.v("Google Play Game doInBackground");
		Activity activity = (Activity) params[0];
		String accountName = (String) params[1];
		String scope = (String) params[2];
		String token = "";
		try {
			// Any failure, including an auth error that needs user consent, yields an empty
			// string. The callback therefore sees "" rather than an exception.
			token = GoogleAuthUtil.getToken(activity, accountName, scope);
		} catch (Exception e) {
			token = "";
		}
		return token;
	}

	protected void deliverToken(String token) {
		Log.v("Google Play Game onPostExecute");
		// Runs on the UI thread through onPostExecute, and callback must not be null.
		callback.onFinished(token);
	}
}
