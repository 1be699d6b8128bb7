/*
 * Consumes one purchase, given by its token, on a background thread and reports success as a
 * Boolean to the listener on the UI thread.
 */
package com.elrenix.devsdk;

import android.os.AsyncTask;

class ConsumeTask extends AsyncTask {
	AdFinishListener callback;

	@Override
	protected Object doInBackground(Object[] params) {
		return consumeInBackground((Object[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverResult((Boolean) result);
	}

	public ConsumeTask(AdFinishListener cb) {
		callback = cb;
	}

	protected Boolean consumeInBackground(Object... params) {
		Boolean success;
		try {
			String token = (String) params[0];
			Log.v("Consume with token: " + token);
			// The call uses version 3 and the app's package name. An int result of 0 counts as
			// success. Any other result, or any exception such as a null billingService, counts as
			// failure.
			int response = GoogleBillingController.billingService.b(3, LSDevSDK.packageName, token);
			success = response == 0 ? true : false;
		} catch (Exception e) {
			success = false;
		}

		return success;
	}

	protected void deliverResult(Boolean result) {
		Log.v("Consume: " + (result ? "true" : "false"));
		callback.onFinished(result);
	}
}
