/*
 * Static controller for Google Play Games sign-in, achievements, leaderboards and friends.
 * initialize builds one shared API client wired to GameConnectionCallbacks and
 * GameConnectionFailedHandler. login stores the activity and callback. It then either starts a
 * token fetch for a player who is already connected or calls the client so the connection
 * callbacks carry on. finishLogin clears the in-progress flag, normalises the values, calls the
 * stored callback and drops it. The feature methods act only while isConnected is true.
 */
package com.elrenix.devsdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.o;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.e;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleGameController {
	private static boolean initialized = false;
	/**
	 * Cleared after use, so a later finishLogin with no new login calls no one.
	 */
	private static LoginCallback loginCallback;

	static Activity loginActivity;
	/**
	 * While this is true, another login call is ignored and its callback is never called.
	 */
	private static boolean loginInProgress = false;

	static n apiClient;
	private static GameConnectionCallbacks connectionCallbacks;
	private static GameConnectionFailedHandler connectionFailedListener;

	/**
	 * canResolve lets GameConnectionFailedHandler launch one resolution per login. resolving marks
	 * one as started, and connectionResult holds the failure for it.
	 */
	static boolean canResolve = true;
	static boolean resolving = false;
	static ConnectionResult connectionResult;

	/**
	 * RC_ACHIEVEMENTS and RC_LEADERBOARD are passed to startActivityForResult below.
	 */
	static int RC_SIGN_IN = 9001;
	static int RC_ACHIEVEMENTS = 9002;
	static int RC_LEADERBOARD = 9003;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static boolean initialize(Activity activity) {
		// Only the first call builds the client. Later calls return false and keep the callbacks
		// built with the first activity.
		if (!initialized) {
			Log.v("INIT google game service");
			initialized = true;
			connectionCallbacks = new GameConnectionCallbacks(activity);
			connectionFailedListener = new GameConnectionFailedHandler();
			apiClient = new o(activity, connectionCallbacks, connectionFailedListener)
					.a(e.c)
					.a(e.d)
					.a(Games.c)
					.a(Games.b)
					.b();
			return true;
		}
		return false;
	}

	static void finishLogin(boolean connected, String id, String name, String email, String token) {
		loginInProgress = false;
		// Success needs connected plus a non-empty id and token. For example, connected with token
		// "" is reported as not connected with all four strings "". On success, a null name or
		// email becomes "".
		if (connected && (id != null && !id.equals("") && token != null && !token.equals(""))) {
			if (email == null) {
				email = "";
			}
			if (name == null) {
				name = "";
			}
		} else {
			connected = false;
			email = "";
			name = "";
			id = "";
			token = "";
		}

		Log.v("Finish Login");
		// Null when no login is pending. Then only loginInProgress is reset.
		if (loginCallback != null) {
			loginCallback.onFinished(connected, id, name, email, token);
			loginCallback = null;
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void login(Activity activity, LoginCallback callback) {
		if (initialized) {
			if (!loginInProgress) {
				Log.v("GoogleGameController, run login function");
				loginInProgress = true;
				loginActivity = activity;
				loginCallback = callback;

				// Each login gives the failure handler a new chance to resolve.
				canResolve = true;
				resolving = false;

				// When already connected, the player is read directly. The token then goes to
				// LoginAuthTokenCallback with the player's id, name and email.
				if (apiClient != null && apiClient.d()) {
					Log.v("Google connected. Try fetch player!");
					Player player = Games.o.a(apiClient);
					if (player != null) {
						Log.v("Google connected and player find. Finish login");
						final String playerId = player.b();
						final String googleName = player.c();
						final String googleEmail = player.f();
						AuthTokenTask task = new AuthTokenTask(new LoginAuthTokenCallback(playerId, googleName, googleEmail));
						String accountName = Games.b(apiClient);
						String scope = "oauth2:" + e.d.toString() + " " + Games.b.toString();
						Log.v("Google Play AccountName: " + accountName);
						Log.v("Google Play scope: " + scope);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, activity, accountName, scope);
						} else {
							task.execute(activity, accountName, scope);
						}

						try {
							JSONObject object = new JSONObject();
							object.put("google_email", accountName);
							object.put("google_name", googleName);
							object.put("google_id", playerId);
							ApiRequest apiRequest = new ApiRequest();
							// Also sends the account name, display name and player id to the
							// server. A JSONException here is ignored and does not affect the
							// login.
							apiRequest.request("device_user_info_update", object, new DeviceUserInfoUpdateCallback());
						} catch (JSONException e) {
						}
					} else {
						Log.v("Google connected but not player find. Login again!");
						// Connected but no player, so it makes the same call as the unconnected
						// branch below.
						apiClient.b();
					}
				} else {
					Log.v("Google not connected. Login now!");
					apiClient.b();
				}
			}
		} else {
			// When not initialized, login fails at once. The null check lets callers pass no
			// callback.
			if (callback != null) {
				callback.onFinished(false, null, null, null, null);
			}
		}
	}

	public static void disconnect(Activity activity) {
		// apiClient.d() is reached only after initialize has set the flag.
		if (initialized && apiClient.d()) {
			Games.c(apiClient);
			apiClient.c();
		}
	}

	//Achievement
	public static void unlockAchievement(Activity activity, String achievementId) {
		if (isConnected(activity)) {
			try {
				// Any exception is swallowed, so the caller gets no sign of failure.
				Games.g.a(apiClient, achievementId);
			} catch (Exception e) {
			}
		}
	}

	//Leaderboard
	public static void submitScore(Activity activity, String leaderboardId, double score) {
		if (isConnected(activity)) {
			try {
				// The score is cast to long, dropping any fraction: 12.9 is submitted as 12.
				Games.j.a(apiClient, leaderboardId, (long) score);
			} catch (Exception e) {
			}
		}
	}

	//UI
	public static void showAchievements(Activity activity) {
		if (isConnected(activity)) {
			activity.startActivityForResult(Games.g.a(apiClient), RC_ACHIEVEMENTS);
		}
	}

	public static void showLeaderboards(Activity activity) {
		if (isConnected(activity)) {
			activity.startActivityForResult(Games.j.a(apiClient), RC_LEADERBOARD);
		}
	}

	//Friends
	public static void getFriendList(Activity activity, GetFriendListCallback callback) {
		if (isConnected(activity)) {
			e.g.a(apiClient, (String) null)
					.a(new FriendListResultCallback(callback));
		} else {
			// When not connected, the callback runs at once with a single null argument instead of
			// a list.
			callback.onFinished(new Object[]{null});
		}
	}

	public static boolean isConnected(Activity activity) {
		// Depends only on the shared apiClient, so it is false before initialize.
		return (apiClient != null && apiClient.d());
	}
}
