/*
 * Sends form-encoded POST requests with the Apache HTTP client and returns the response body as a
 * string. postForm builds a new client for each call with 15-second connect and read timeouts,
 * encodes the map as UTF-8 form fields, and shuts the client's connection manager down in its
 * finally block. requestAsync wraps the same call in an HttpRequestTask, so the result reaches an
 * AdFinishListener instead of blocking the caller.
 */
package com.elrenix.devsdk;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpRequester {
	/**
	 * Blocks the calling thread. It returns the body text, or an empty string when the response
	 * has no entity, and also an empty string on any caught I/O or encoding failure, so callers
	 * see both cases the same way. A null map or a malformed URL throws instead, because only
	 * IOException and its subclasses are caught.
	 */
	final String postForm(String url,
			Map<String, String> params) {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,
				15 * 1000); //15 seconds timeout
		HttpConnectionParams.setSoTimeout(httpParams, 15 * 1000);

		HttpClient httpclient = new DefaultHttpClient(httpParams);
		HttpPost httppost = new HttpPost(url);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// The map's iteration order decides the order of the fields in the request body.
			for (Map.Entry<String, String> param : params
					.entrySet()) {
				String key = param.getKey();
				String value = param.getValue();
				nameValuePairs.add(new BasicNameValuePair(key,
						value));

			}
			httppost.setEntity(new UrlEncodedFormEntity(
					nameValuePairs, HTTP.UTF_8));

			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();

			String strinfo = "";

			if (entity != null) {
				strinfo = EntityUtils.toString(entity);

			}

			Log.v("REQUEST Raw receive: " + strinfo);

			return strinfo;
		} catch (UnsupportedEncodingException e) {

		} catch (ClientProtocolException e) {

		} catch (SocketTimeoutException e) {
		} catch (ConnectTimeoutException e) {

		} catch (IOException e) {

		} finally {
			// Runs on the success path and on every failure path, so each call releases its
			// connections; a client is never reused across calls.
			httpclient.getConnectionManager().shutdown();
		}
		// any request failure yields an empty response
		return "";
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void requestAsync(String url,
			Map<String, String> params, AdFinishListener callback) {
		HttpRequestTask task = new HttpRequestTask(this,
				callback);
		// From API 11, plain execute runs tasks one at a time, so THREAD_POOL_EXECUTOR is chosen
		// to let several requests run in parallel; older releases fall back to execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(
					HttpRequestTask.THREAD_POOL_EXECUTOR, url,
					params);
		} else {
			task.execute(url, params);
		}
	}
}
