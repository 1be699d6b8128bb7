package com.elrenix.devsdk;

/**
 * The config_user_get retry that LSDevSDK.retryUserConfig posts.
 */
class UserConfigFetchRunnable implements Runnable {

	@Override
	public void run() {
		LSDevSDK.fetchUserConfig();
	}
}
