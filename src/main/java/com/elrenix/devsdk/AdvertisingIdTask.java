package com.elrenix.devsdk;

import android.app.Activity;
import android.os.AsyncTask;

/**
 * Reads the device's advertising id (the Android id, Settings.Secure.ANDROID_ID) into
 * LSDevSDK.advertisingId, then calls the listener with a Boolean: whether an id was found.
 */
class AdvertisingIdTask extends AsyncTask<Void, Void, String> {
	private final Activity activity;
	private final AdFinishListener listener;

	AdvertisingIdTask(Activity activity, AdFinishListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	protected String doInBackground(Void... params) {
		return Utils.getAndroidId(activity);
	}

	@Override
	protected void onPostExecute(String id) {
		LSDevSDK.advertisingId = id;
		Log.v("Advertising id: " + id);
		listener.onFinished(id != null && !id.equals(""));
	}
}
