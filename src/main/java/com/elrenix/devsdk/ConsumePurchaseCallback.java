/*
 * Turns onFinished into onConsumePurchase, passing data[0] cast to Boolean.
 */
package com.elrenix.devsdk;

public abstract class ConsumePurchaseCallback implements AdFinishListener {
	@Override
	public void onFinished(Object... data) {
		onConsumePurchase((Boolean) data[0]);
	}
	
	public abstract void onConsumePurchase(Boolean paramBoolean);
}
