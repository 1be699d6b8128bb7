/*
 * Sends a "heartbeat_beat" request carrying sessionId every 60000 ms on a Handler bound to the
 * thread that calls start, which must have a Looper. start creates the handler and runnable once
 * and begins beating. pause removes the pending beat, and resume beats at once and restarts the
 * chain. The started and running flags make repeated calls harmless.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONObject;

public class HeartBeatController {
	private static Handler handler;
	private static Runnable beatRunnable;
	private static boolean started = false;
	private static boolean running = false;
	private static int intervalMillis = 60000;

	static String sessionId = "";

	public static void start() {
		if (!started) {
			started = true;
			handler = new Handler();
			beatRunnable = new HeartbeatRunnable();

			resume();
		}
	}

	public static void resume() {
		// The running check keeps a second resume from starting a second chain of beats.
		if (started && !running) {
			Log.v("Heartbeat start");
			running = true;
			sendBeat();
		}
	}

	public static void pause() {
		if (started) {
			Log.v("Heartbeat stop");
			running = false;
			handler.removeCallbacks(beatRunnable);
		}
	}

	public static void onActivityResume(Activity activity) {
		if (started) {
			resume();
		}
	}

	public static void onActivityPause(Activity activity) {
		if (started) {
			pause();
		}
	}

	static void sendBeat() {
		if (started && running) {
			Log.v("Heartbeat beat");
			try {
				ApiRequest apiRequest = new ApiRequest();
				// A failure while building or sending is ignored, and the next beat is still
				// scheduled below.
				apiRequest.request("heartbeat_beat", new JSONObject().put("session_id", sessionId), new HeartbeatCallback());
			} catch (Exception e) {
			}

			// Rescheduled after every beat while running, until pause removes the pending post.
			handler.postDelayed(beatRunnable, intervalMillis);
		}
	}
}
