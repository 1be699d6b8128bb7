package com.elrenix.devsdk;

public abstract class SubscribeCallback implements AdFinishListener {
	@Override
	public void onFinished(Object... data) {
		// success, seconds to expiration, order id, product id; failures pass false and three nulls.
		onSubscribe((Boolean) data[0], (Integer) data[1], (String) data[2], (String) data[3]);
	}

	public abstract void onSubscribe(Boolean isSuccess, Integer secondsToExpiration, String orderId, String productId);
}
