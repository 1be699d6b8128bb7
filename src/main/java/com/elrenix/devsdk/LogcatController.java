package com.elrenix.devsdk;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote logging: while resumed, the app's logcat is read, cleared and sent to the server
 * (action "logcat_upload", data {"log": text}); LogcatUploadCallback polls again one second after
 * each reply. Paused until resume() is called.
 */
public class LogcatController {
	static boolean paused = true;
	static Handler handler;
	static Runnable pollTask;

	public static void start() {
		if (handler == null) {
			handler = new Handler();
			pollTask = new Runnable() {
				@Override
				public void run() {
					upload();
				}
			};

			// resume() may have been called before start().
			if (!paused) {
				handler.post(pollTask);
			}
		}
	}

	public static void resume() {
		if (paused) {
			Log.v("Remote logging start");
			paused = false;

			if (handler != null) {
				handler.post(pollTask);
			}
		}
	}

	public static void pause() {
		Log.v("Remote logging stop");
		paused = true;

		if (handler != null) {
			handler.removeCallbacks(pollTask);
		}
	}

	static void upload() {
		if (!paused) {
			try {
				JSONObject requestData = new JSONObject();
				requestData.put("log", readLogcat());
				clearLogcat();

				new ApiRequest().request("logcat_upload", requestData, new LogcatUploadCallback());
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * The logcat buffer as text, or "" when it can't be read.
	 */
	public static String readLogcat() {
		StringBuilder log = new StringBuilder();

		try {
			Process process = Runtime.getRuntime().exec(new String[] { "logcat", "-d", "-v", "time" });
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;

			while ((line = reader.readLine()) != null) {
				log.append(line).append("\n");
			}

			reader.close();
		} catch (IOException e) {
		}

		return log.toString();
	}

	public static void clearLogcat() {
		try {
			Runtime.getRuntime().exec(new String[] { "logcat", "-c" }).waitFor();
		} catch (IOException e) {
		} catch (InterruptedException e) {
		}
	}
}
