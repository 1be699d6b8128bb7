/*
 * Keeps GoogleBillingController.billingService in step with the bound billing service: it is set
 * on connect and cleared on disconnect. While autoReconnect stays true, a lost connection starts a
 * fresh bind.
 */
package com.elrenix.devsdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

class BillingServiceConnection implements ServiceConnection {
	@Override
	public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		Log.v("onServiceConnected");
		// Until this runs, the controller's isConnected reports false, and billing calls report
		// failure at once.
		GoogleBillingController.billingService = IInAppBillingService.Stub.asInterface(iBinder);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.v("onServiceDisconnected");
		GoogleBillingController.billingService = null;
		if (GoogleBillingController.autoReconnect) {
			GoogleBillingController.bindBillingService();
		}
	}
}
