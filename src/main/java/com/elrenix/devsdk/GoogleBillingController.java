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

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleBillingController {
	private static ServiceConnection serviceConnection;
	static IInAppBillingService billingService;
	private static boolean connected = false;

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
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		LSDevSDK.rootActivity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	private static boolean isConnected() {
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
			callback.onFinished(new Object[]{null});
		}
	}

	//分析已購買商品
	@TargetApi(11)
	public static void getPurchasedItems(Activity activity, String itemType, GetPurchasedItemsCallback callback) {
		Log.v("GoogleBillingController: getPurchasedItems");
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
	public static void consumePurchase(Activity activity, final String purchaseToken, ConsumePurchaseCallback callback) {
		Log.v("GoogleBillingController: consumePurchase");

		if (isConnected()) {
			getPurchasedItems(activity, "inapp", new GetPurchasedItemsCallback() {
				public void onFinished(Object[] params) {
					if (params[0] == null) {
						callback.onFinished(false);
					} else {
						String consumeToken = null;
						ArrayList<JSONObject> purchases = (ArrayList<JSONObject>) params[0];
						for (int i = 0; i < purchases.size(); i++) {
							try {
								Log.v("loop purchases: " + purchases.get(i).getString("purchaseToken"));

								if (purchases.get(i).getString("purchaseToken").equals(purchaseToken)) {
									consumeToken = purchases.get(i).getString("purchaseToken");
									break;
								}
							} catch (Exception e) {
							}
						}

						if (consumeToken != null) {
							ConsumeTask task = new ConsumeTask(callback);
							if (Build.VERSION.SDK_INT >= 11) {
								task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, consumeToken);
							} else {
								task.execute(consumeToken);
							}
						} else {
							callback.onFinished(false);
						}
					}
				}
			});
		} else {
			callback.onFinished(false);
		}
	}

	//Purchase
	static PurchaseCallback purchaseCallback;

	public static void purchase(Activity activity, final String productId, String devoucherPayload, PurchaseCallback callback) {
		Log.v("GoogleBillingController: purchase");
		if (isConnected()) {
			purchaseCallback = callback;
			Log.v("PURHCASE PRODUCTID: '" + productId + "'");

			getPurchasedItems(activity, productId, new GetPurchasedItemsCallback() {
				@Override
				public void onFinished(Object[] params) {
					if (params[0] == null) {
						callback.onFinished(false, productId, null);
						return;
					}
					ArrayList<JSONObject> products = (ArrayList<JSONObject>) params[0];
					if (products != null && products.size() > 0) {
						JSONObject userProduct = products.get(0);
						try {
							if (devoucherPayload.equals(userProduct.getString("developerPayload"))) {
								String signature = "";
								if (userProduct.has("signature")) {
									signature = userProduct.getString("signature");
								}
								String receipt = "";
								if (userProduct.has("receipt")) {
									receipt = userProduct.getString("receipt");
								}
								callback.onFinished(true, productId, receipt, signature);
							}
						} catch (Exception e) {
							callback.onFinished(false, productId, null);
						}
					} else {
						// not found any product. Ready to purchase.
						Intent intent = new Intent(activity, GoogleBillingActivity.class);
						intent.putExtra("productId", productId);
						activity.startActivity(intent);
					}
				}
			});

		} else {
			callback.onFinished(false, null, null);
		}
	}

	//data = { "product_ids" : "product_1,product_2,..." }
	public static void getSubscriptionItemsStatus(Activity activity, ArrayList<String> productIds, GetSubscriptionItemsStatusCallback callback) {
		// Default status for every product, in request order.
		ArrayList<GoogleBillingSubscriptionItemStatus> items = new ArrayList<>();
		try {
			for (int i = 0; i < productIds.size(); i++) {
				items.add(new GoogleBillingSubscriptionItemStatus(productIds.get(i), false, 0));
			}

			JSONObject data = new JSONObject();

			String productIdsString = Utils.joinStrings(",", productIds.toArray(new String[0]));

			data.put("product_ids", productIdsString);


			ApiRequest apiRequest = new ApiRequest();
			apiRequest.request("purchase_subscription_status", data, new AdFinishListener() {

				public void onFinished(Object... params) {
					if (params[0] == null) {
						//Error Handling
						callback.onFinished(items);
						return;
					}
					try {
						JSONObject json = (JSONObject) params[0];
						if (json.has("products") && !json.isNull("products")) {
							JSONArray productsJSON = json.getJSONArray("products");

							for (int i = 0; i < items.size(); i++) {
								GoogleBillingSubscriptionItemStatus item = items.get(i);
								for (int j = 0; j < productsJSON.length(); j++) {
									JSONObject product = productsJSON.getJSONObject(j);
									if (item.getProductId().equals(product.getString("product_id"))) {
										item.setIsValid(product.getBoolean("is_valid"));
										if (!product.isNull("valid_until")) {
											item.setValidUntil(product.getString("valid_until"));
										}
										items.set(i, item);
										break;
									}
								}
							}
						}
					} catch (Exception e) {
					}
					callback.onFinished(items);
				}
			});
		} catch (Exception e) {
			callback.onFinished(items);
		}
	}

	//Subscribe
	static SubscribeCallback subscribeCallback;

	public static void subscribe(Activity activity, final String subProductId, SubscribeCallback callback) {
		Log.v("GoogleBillingController: subscribe");
		if (isConnected()) {
			subscribeCallback = callback;
			try {
				Log.v("SUBSCRIBE PRODUCTID: '" + subProductId + "'");
				Bundle buyItemIntent = billingService.getBuyIntent(
						3, //Google Play Billing API version
						LSDevSDK.packageName,
						subProductId,
						"subs",
						"");
				PendingIntent pendingIntent = buyItemIntent.getParcelable("BUY_INTENT");
				if (pendingIntent != null) {
					Intent intent = new Intent(activity, GoogleBillingSubscribeActivity.class);
					intent.putExtra("pendingIntent", pendingIntent);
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
		autoReconnect = false;
		try {
			if (billingService != null) {
				LSDevSDK.rootActivity.unbindService(serviceConnection);
			}
		} catch (IllegalArgumentException e) {
		}
	}
}
