package com.elrenix.devsdk;

/**
 * The config_get retry that LSDevSDK.retryConfig posts.
 */
class ConfigFetchRunnable implements Runnable {

	@Override
	public void run() {
		LSDevSDK.fetchConfig();
	}
}
