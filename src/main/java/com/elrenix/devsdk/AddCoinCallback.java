/*
 * Turns onFinished into onAddCoin by unboxing data[0] as the coin count.
 */
package com.elrenix.devsdk;

public abstract class AddCoinCallback implements AdFinishListener {
	@Override
	public void onFinished(Object... data) {
		onAddCoin((Integer) data[0]);
	}
	
	public abstract void onAddCoin(int coins);
}
