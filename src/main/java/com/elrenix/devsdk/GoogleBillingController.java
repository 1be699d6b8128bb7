/*
 * Static facade over the Play in-app billing service and the SDK's server purchase endpoints.
 * connect binds the service once through BillingServiceConnection, which fills billingService.
 * Each Play call checks isConnected first and, if that fails, calls its callback at once with a
 * null or false result. Queries run on ItemsDetailTask and PurchasesTask and report back on the UI
 * thread. purchase and subscribe keep their callback in a static field and start a separate
 * activity, so a later call replaces the stored callback.
 */
package com.elrenix.devsdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleBillingController {
	/**
	 * Kept so that disconnect unbinds the same connection object that was bound.
	 */
	private static ServiceConnection serviceConnection;
	static IInAppBillingService billingService;
	/**
	 * connect binds only while this is false. Nothing in this class sets it back to false.
	 */
	private static boolean connected = false;

	/**
	 * Read by BillingServiceConnection when the service drops. disconnect sets it to false so a
	 * dropped service is no longer rebound.
	 */
	static boolean autoReconnect = true;

	public static void connect(Activity activity) {
		if (!connected) {
			connected = true;
			bindBillingService();
		}
	}

	static void bindBillingService() {
		Log.v("GoogleBillingController: Connect");
		serviceConnection = new BillingServiceConnection();
		// The explicit package makes the intent resolve only to the Play Store's billing service.
		// Implicit service intents are rejected from Android 5.0.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// Binds from LSDevSDK.rootActivity rather than from the activity passed to connect.
		LSDevSDK.rootActivity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private static boolean isConnected() {
		// True only after connect was called and onServiceConnected has delivered the service.
		// Between binding and that callback, it is false.
		return connected && (billingService != null);
	}

	//分析物品
	@TargetApi(11)
	public static void getItemsDetail(Activity activity, ArrayList<String> inAppSkus, GetItemsDetailCallback callback) {
		Log.v("GoogleBillingController: getItemsDetail");

		if (isConnected()) {
			for (int i = 0; i < inAppSkus.size(); i++) {
				Log.v(inAppSkus.get(i));
			}
			ItemsDetailTask task = new ItemsDetailTask(callback);
			if (Build.VERSION.SDK_INT >= 11) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inAppSkus);
			} else {
				task.execute(inAppSkus);
			}
		} else {
			// When not connected, the callback runs at once with a single null argument.
			callback.onFinished(new Object[]{null});
		}
	}

	//分析已購買商品
	@TargetApi(11)
	public static void getPurchasedItems(Activity activity, String itemType, GetPurchasedItemsCallback callback) {
		Log.v("GoogleBillingController: getPurchasedItems");
		// Only "inapp" and "subs" reach the service, and any other type reports null at once. A
		// null itemType throws here.
		if (!(itemType.equals("inapp") || itemType.equals("subs"))) {
			callback.onFinished(new Object[]{null});
		} else if (isConnected()) {
			PurchasesTask task = new PurchasesTask(callback, itemType);
			if (Build.VERSION.SDK_INT >= 11) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				task.execute();
			}
		} else {
			callback.onFinished(new Object[]{null});
		}
	}

	//分析消費
	@TargetApi(11)
	public static void consumePurchase(Activity activity, final String productId, ConsumePurchaseCallback callback) {
		Log.v("GoogleBillingController: consumePurchase");

		if (isConnected()) {
			// Consumption starts from the list of owned in-app purchases.
			// GoogleBillingController$2 receives that list together with the product id and the
			// caller's callback.
			getPurchasedItems(activity, "inapp", new GoogleBillingController$2(productId, callback));
		} else {
			callback.onFinished(false);
		}
	}

	//Purchase
	static PurchaseCallback purchaseCallback;

	public static void purchase(Activity activity, final String productId, String devoucherPayload, PurchaseCallback callback) {
		Log.v("GoogleBillingController: purchase");
		if (isConnected()) {
			// Stored statically so it outlives this call. A second purchase before the first ends
			// overwrites it.
			purchaseCallback = callback;
			Log.v("PURHCASE PRODUCTID: '" + productId + "'");

			// An owned copy is consumed first ($2), then the buy intent opens GoogleBillingPurchaseActivity ($3).
			getPurchasedItems(activity, "inapp", new GoogleBillingController$2(productId, new GoogleBillingController$3(productId, devoucherPayload, activity, callback)));

		} else {
			// When not connected, it reports false with two nulls at once and does not store the
			// callback.
			callback.onFinished(false, null, null);
		}
	}

	//data = { "product_ids" : "product_1,product_2,..." }
	public static void getSubscriptionItemsStatus(Activity activity, ArrayList<String> productIds, GetSubscriptionItemsStatusCallback callback) {
		// Default status for every product, in request order.
		ArrayList<GoogleBillingSubscriptionItemStatus> items = new ArrayList<>();
		try {
			for (int i = 0; i < productIds.size(); i++) {
				// Each product starts as not subscribed with 0, so the callback gets one entry per
				// id even if the request fails. A duplicate id gives a duplicate entry.
				items.add(new GoogleBillingSubscriptionItemStatus(productIds.get(i), false, 0));
			}

			JSONObject data = new JSONObject();

			String productIdsString = Utils.joinStrings(",", productIds.toArray(new String[0]));

			data.put("product_ids", productIdsString);


			ApiRequest apiRequest = new ApiRequest();
			// GoogleBillingController$4 gets the default list and the callback it reports to.
			apiRequest.request("purchase_subscription_status", data, new GoogleBillingController$4(items, callback));
		} catch (Exception e) {
			// If building the request throws, the caller gets the defaults collected so far. A
			// null productIds therefore yields an empty list.
			callback.onFinished(items);
		}
	}

	//data = {}; reply data = { "items" : [ { "product_id", "name", "price" }, ... ] }
	public static void getInAppItems(Activity activity, GetInAppItemsCallback callback) {
		// The request body is an empty object. onSuccess copies each item object's keys into a
		// HashMap, so callers get plain maps along with the raw reply.
		new ApiRequest().request("purchase_shop_items", new JSONObject(), new ApiResponseListener() {
			@Override
			public void onSuccess(JSONObject data) {
				ArrayList<HashMap<String, Object>> items = new ArrayList<>();
				JSONArray itemsJSON = data.optJSONArray("items");
				// A missing or non-array "items" gives an empty list rather than an error.
				for (int i = 0; itemsJSON != null && i < itemsJSON.length(); i++) {
					JSONObject itemJSON = itemsJSON.optJSONObject(i);
					HashMap<String, Object> item = new HashMap<>();
					for (Iterator<String> keys = itemJSON.keys(); keys.hasNext(); ) {
						String key = keys.next();
						item.put(key, itemJSON.opt(key));
					}
					items.add(item);
				}
				callback.onFinished(data, items);
			}

			@Override
			public void onError(String code, String message) {
				// The cast passes null as the whole argument array. The other methods here instead
				// pass an array holding one null.
				callback.onFinished((Object[]) null);
			}
		});
	}

	//Subscribe
	static SubscribeCallback subscribeCallback;

	public static void subscribe(Activity activity, final String subProductId, SubscribeCallback callback) {
		Log.v("GoogleBillingController: subscribe");
		if (isConnected()) {
			subscribeCallback = callback;
			try {
				Log.v("SUBSCRIBE PRODUCTID: '" + subProductId + "'");
				// Billing API version 3, type "subs" and an empty developer payload.
				Bundle buyItemIntent = billingService.getBuyIntent(
						3, //Google Play Billing API version
						LSDevSDK.packageName,
						subProductId,
						"subs",
						"");
				// A missing BUY_INTENT ends the call with false and three nulls. subscribeCallback
				// stays set anyway.
				PendingIntent pendingIntent = buyItemIntent.getParcelable("BUY_INTENT");
				if (pendingIntent != null) {
					Intent intent = new Intent(activity, GoogleBillingSubscribeActivity.class);
					intent.putExtra("pendingIntent", pendingIntent);
					// The PendingIntent travels as the "pendingIntent" extra to
					// GoogleBillingSubscribeActivity.
					activity.startActivity(intent);
				} else {
					Log.v("BUY_INTENT is null");
					callback.onFinished(false, null, null, null);
				}
			} catch (Exception e) {
				Log.v("subscribe Expcetion");
				e.printStackTrace();
				callback.onFinished(false, null, null, null);
			}
		} else {
			callback.onFinished(false, null, null, null);
		}
	}

	public static void disconnect(Activity activity) {
		// Cleared before unbinding, so losing the service afterwards does not trigger a rebind.
		autoReconnect = false;
		try {
			if (billingService != null) {
				// Unbinds only while billingService is set. unbindService throws
				// IllegalArgumentException for a connection that is not bound, and that exception
				// is swallowed here.
				LSDevSDK.rootActivity.unbindService(serviceConnection);
			}
		} catch (IllegalArgumentException e) {
		}
	}
}
