/*
 * Runs one blocking HttpRequester.postForm call on an AsyncTask worker thread, then passes the
 * body string to the AdFinishListener from onPostExecute, which AsyncTask runs on the UI thread.
 */
package com.elrenix.devsdk;

import android.os.AsyncTask;

import java.util.Map;

class HttpRequestTask extends
		AsyncTask<Object, Long, String> {
	final HttpRequester requester;
	AdFinishListener callback;

	public HttpRequestTask(HttpRequester requester,
			AdFinishListener callback) {
		this.requester = requester;
		this.callback = callback;
	}

	/**
	 * params[0] must be the URL String and params[1] the form Map, the order requestAsync
	 * supplies; any other types fail with ClassCastException on the worker thread.
	 */
	protected String doRequest(Object... params) {
		String url = (String) params[0];
		Map<String, String> formParams = (Map<String, String>) params[1];
		return requester.postForm(url, formParams);
	}

	protected void deliverResult(String result) {
		callback.onFinished(result);
	}

	@Override
	protected String doInBackground(Object... params) {
		return doRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}
}
