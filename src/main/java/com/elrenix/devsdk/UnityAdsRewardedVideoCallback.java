package com.elrenix.devsdk;

class UnityAdsRewardedVideoCallback implements AdFinishListener {
	
	private final AdFinishListener tempAdFinishListener;
	
	UnityAdsRewardedVideoCallback(final AdFinishListener paramAdFinishListener) {
		tempAdFinishListener = paramAdFinishListener;
	}
	
	@Override
	public void onFinished(final Object... data) {
		// Forwards just data[0]; any further elements are discarded.
		final Boolean bool = (Boolean) data[0];
		// With no wrapped listener the result goes nowhere.
		if (tempAdFinishListener != null) {
			tempAdFinishListener.onFinished(new Object[] { bool });
		}
	}
}
