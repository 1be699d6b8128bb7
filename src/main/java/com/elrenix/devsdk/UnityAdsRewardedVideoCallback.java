/*
 * Forwards the reward result, which is data[0] cast to Boolean, to the wrapped listener. The cast
 * runs before the listener check.
 */
package com.elrenix.devsdk;

class UnityAdsRewardedVideoCallback implements AdFinishListener {
	
	private final AdFinishListener listener;
	
	UnityAdsRewardedVideoCallback(final AdFinishListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onFinished(final Object... data) {
		final Boolean rewarded = (Boolean) data[0];
		if (listener != null) {
			listener.onFinished(rewarded);
		}
	}
}
