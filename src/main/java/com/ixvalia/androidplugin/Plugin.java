/*
 * Bridges a Unity game to a developer SDK, Google Play billing, AdMob interstitials, local alarms
 * and Google sign-in, with the activity itself acting as the bridge. Unity calls the static
 * methods; most of them post their work to the UI thread with runOnUiThread and answer later
 * through UnitySendMessage to a named GameObject and method. Results are flattened into strings
 * whose fields are joined with "<sp>", and whose records end with "<end>" or are split by commas
 * or "<frsp>". State is shared through statics: _instance, set in onCreate, must exist before any
 * method that calls Instance(). Offer-wall listeners read winRate and currency, and the confirm
 * call reuses the alert stored by the last fetch. The Google Plus login and query methods leave
 * callback names in fields that the connection and result overrides read later.
 */
package com.ixvalia.androidplugin;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.aa;
import com.google.android.gms.common.api.n;
import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.r;
import com.google.android.gms.common.api.w;
import com.google.android.gms.plus.a.b.a;
import com.google.android.gms.plus.a.b.k;
import com.google.android.gms.plus.d;
import com.google.android.gms.plus.e;
import com.elrenix.devsdk.AlertMessage;
import com.elrenix.devsdk.GetFriendListCallback;
import com.elrenix.devsdk.GetItemsDetailCallback;
import com.elrenix.devsdk.GetSubscriptionItemsStatusCallback;
import com.elrenix.devsdk.GoogleBillingItem;
import com.elrenix.devsdk.GoogleBillingSubscriptionItemStatus;
import com.elrenix.devsdk.GoogleUser;
import com.elrenix.devsdk.LSDevSDK;
import com.elrenix.devsdk.LSDevSDKListener;
import com.elrenix.devsdk.LoginCallback;
import com.elrenix.devsdk.PurchaseCallback;
import com.elrenix.devsdk.SubscribeCallback;
import com.elrenix.devsdk.Utils;
import com.unity3d.player.UnityPlayer;
import com.elrenix.funbig2.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

/**
 * Besides being the Unity activity, the class implements the three interfaces that let Instance()
 * be passed to the client builder in LoginGooglePlus and to the people queries. Its onConnected,
 * onConnectionSuspended, onConnectionFailed and onResult overrides report back to Unity through
 * the stored callback names.
 */
public class Plugin extends UnityPlayerActivity implements aa<d>, q, r {

	/**
	 * Passed in onConnectionFailed and matched again in onActivityResult; only this code together
	 * with RESULT_OK retries the login.
	 */
	private static final int REQUEST_CODE_RESOLVE_ERR = 9000;
	/**
	 * Id used by the overloads that take no id, so repeated calls schedule and cancel the same
	 * single alarm.
	 */
	private static final int ALARM_NOTIFICATION_ID = 1000;
	/**
	 * Language codes held in the language field; language setters map them to "zh" or "en" before
	 * passing them to the SDK.
	 */
	private static final int LANGUAGE_ZH_TW = 0;
	private static final int LANGUAGE_EN_US = 1;

	/**
	 * Gates only the stdout copy in PrintLog, while the AddLog copy always goes to the SDK; it
	 * also controls the filter listing in QueryGooglePlusGuests.
	 */
	public static boolean DEBUG_LOG = true;
	/**
	 * Also read inside InitOfferWall, so remote logging requested before the SDK is initialised is
	 * started right after init.
	 */
	public static boolean DEBUG_REMOTE_LOG = false;

	/**
	 * Written in onCreate and read by Instance(); it stays null until the activity is created, so
	 * static calls that dereference Instance() before then throw.
	 */
	private static Plugin _instance = null;

	int language;
	/**
	 * Created on the first LoadInterstitialAd and then reused, so the ad unit id given on later
	 * calls is not applied.
	 */
	InterstitialAd interstitial = null;

	/**
	 * Built lazily by LoginGooglePlus; while it is null, the Google Plus getters return null or
	 * false and the queries answer Unity with "".
	 */
	n googleApiClient = null;

	/**
	 * Target of every Google Plus callback, shared by login and both queries; whichever of them
	 * ran last decides where onConnected, onResult and the failure paths send.
	 */
	String gameObjectName;
	String callbackOnLoginSuccess;
	String callbackOnLoginFailed;

	/**
	 * Set by both the lobby and the in-game fetch, so ConfirmLobbyPopupMessage acts on whichever
	 * alert was fetched most recently.
	 */
	static AlertMessage alertMessageStamp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Class.forName loads and initialises AsyncTask here on the main thread; any failure
			// is swallowed so that creation continues.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable ignore) {
			// ignored.
		}

		// Must precede CancelNotification(), which builds its Intent and looks up the AlarmManager
		// through Instance().
		_instance = this;

		language = LANGUAGE_ZH_TW;

		// Every launch clears a pending alarm left under ALARM_NOTIFICATION_ID.
		CancelNotification();
	}

	@Override
	protected void onResume() {
		super.onResume();

		LSDevSDK.onResume(this);
		LSDevSDK.onActivityResume(this);

		// SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19, so older devices keep their bars;
		// the flags are set again on every resume.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
		    // Hide both the navigation bar and the status bar.
		    findViewById(android.R.id.content).setSystemUiVisibility(
		      View.SYSTEM_UI_FLAG_FULLSCREEN |
		      View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
		      View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		LSDevSDK.onStart(this);
		LSDevSDK.onActivityStart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

		LSDevSDK.onPause(this);
		LSDevSDK.onActivityPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		LSDevSDK.onStop(this);
		LSDevSDK.onActivityStop(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The SDK returns the configuration that the activity then applies in place of the system
		// one.
		super.onConfigurationChanged(LSDevSDK.getNewConfiguration(this, newConfig));
	}

	static Plugin Instance() {
		return _instance;
	}

	/**
	 * Turns on both the local stdout logging and the SDK's own debug mode.
	 */
	public static void SetDebug(boolean b) {
		DEBUG_LOG = b;
		LSDevSDK.setDebugMode(b);
	}

	public static void SetRemoteDebug(boolean b) {
		DEBUG_REMOTE_LOG = b;
		if (b) {
			LSDevSDK.startRemoteLogging(UnityPlayer.currentActivity);
		} else {
			LSDevSDK.stopRemoteLogging(UnityPlayer.currentActivity);
		}
	}

	// Use this function instead of System.out.println()
	static void PrintLog(String log) {
		if (DEBUG_LOG) {
			System.out.println(log);
		}

		AddLog("SystemPlugin", log);
	}

	/**
	 * An unsupported code such as "ja" is only logged, and the previous language is pushed to the
	 * SDK again; a null argument throws at equals.
	 */
	public static void SetUsingLanguage(String setLanguage) {
		if (setLanguage.equals("zh_tw")) {
			Instance().language = Plugin.LANGUAGE_ZH_TW;
		} else if (setLanguage.equals("en_us")) {
			Instance().language = Plugin.LANGUAGE_EN_US;
		} else {
			PrintLog("[Plugin] SetUsingLanguage " + setLanguage
					+ " is not support language!");
		}

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LSDevSDK.setLang(UnityPlayer.currentActivity,
						Instance().language == Plugin.LANGUAGE_ZH_TW ? "zh"
								: "en");
			}
		});
	}

	/**
	 * Returns "" both when the package lookup fails and when versionName is null.
	 */
	public static String GetVersionName() {
		String versionName = "";
		PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(
					UnityPlayer.currentActivity.getPackageName(), 0);

			versionName = ((info.versionName == null) ? ""
					: info.versionName);
		} catch (Exception e) {
			PrintLog("[Plugin] GetVersionName Exception = " + e);
		}

		return versionName;
	}

	/**
	 * Returns 0 when the lookup throws.
	 */
	public static int GetVersionCode() {
		int versionCode = 0;
		PackageManager pm = UnityPlayer.currentActivity.getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(
					UnityPlayer.currentActivity.getPackageName(), 0);

			versionCode = info.versionCode;
		} catch (Exception e) {
			PrintLog("[Plugin] GetVersionCode Exception = " + e);
		}

		return versionCode;
	}

	public static String GetPackageName() {
		return UnityPlayer.currentActivity.getPackageName();
	}

	public static String GetAppName() {
		return UnityPlayer.currentActivity.getApplicationInfo()
				.loadLabel(UnityPlayer.currentActivity.getPackageManager())
				.toString();
	}

	public static String GetIMEI() {
		return LSDevSDK.getDeviceId(UnityPlayer.currentActivity);
	}

	/**
	 * Only NameNotFoundException turns the result false; any other exception from getPackageInfo
	 * reaches the caller.
	 */
	public static boolean IsAppInstalled(String packageName) {
		boolean result = true;

		PackageManager pm = UnityPlayer.currentActivity.getPackageManager();

		try {
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			result = false;
		}

		return result;
	}

	public static void ToastMessage(final String message, final boolean isTimeLengthLong) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(UnityPlayer.currentActivity,message,isTimeLengthLong?Toast.LENGTH_LONG:Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void SetUID(final String uid) {
		PrintLog("[Plugin] SetUID = " + uid);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LSDevSDK.setUid(UnityPlayer.currentActivity, uid);
			}
		});
	}

	/**
	 * The language sent to init is fixed at that moment, so SetUsingLanguage should run first or
	 * be repeated afterwards.
	 */
	public static void InitOfferWall(final String appKey, final String secretKey, final String listenerObjName, final String callbackName,
			final String checkFinishTag) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				LSDevSDK.init(UnityPlayer.currentActivity, appKey, secretKey,
						Instance().language == Plugin.LANGUAGE_ZH_TW ? "zh" : "en",
						new UnityListener(listenerObjName) {

							@Override
							public void onAddCoin(int addCoin) {
								// The coin amount reaches Unity as a decimal string, so 50 arrives
								// as "50".
								UnityPlayer.UnitySendMessage(listenerObjName, callbackName,
										Integer.toString(addCoin));

							}

							@Override
							public double getWinRate() {
								// Returns the value from the latest WinRateUpdate, or 0.0 if none
								// has run; getCoin likewise reads currency.
								return winRate;
							}

							@Override
							public double getCoin() {
								return currency;
							}
						});

				if (DEBUG_REMOTE_LOG) {
					LSDevSDK.startRemoteLogging(UnityPlayer.currentActivity);
				}
			}
		});

	}

	public static void ShowOfferWall() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				PrintLog("[Plugin] ShowOfferWall");
				LSDevSDK.showOfferWall(UnityPlayer.currentActivity);
			}});

	}

	/**
	 * Replaces the listener that InitOfferWall installed, using the same coin, win-rate and
	 * currency answers but with new target names.
	 */
	public static void SetOfferWallListener(final String listenerObjName, final String callbackName,
			final String onCloseCallback, final String errorCallback, final String checkFinishTag) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				LSDevSDK.setLSDevSDKListener(UnityPlayer.currentActivity, new UnityListener(listenerObjName) {

					@Override
					public void onAddCoin(int addCoin) {
						UnityPlayer.UnitySendMessage(listenerObjName, callbackName,
								Integer.toString(addCoin));

					}

					@Override
					public double getCoin() {
						return currency;
					}

					@Override
					public double getWinRate() {
						return winRate;
					}
				});
			}});

	}

	/**
	 * The SDK listener's game-side answers shared by InitOfferWall and SetOfferWallListener: a
	 * positive rating opens this app's store listing, a negative one the support mail, and a video
	 * reward goes to Unity as OnGetVideoReward on the listener object.
	 */
	abstract static class UnityListener implements LSDevSDKListener {
		final String listenerObjName;

		UnityListener(String listenerObjName) {
			this.listenerObjName = listenerObjName;
		}

		@Override
		public void rateAppPositive(Activity activity) {
			Utils.openStoreListing(activity, activity.getPackageName());
		}

		@Override
		public void rateAppNegative(Activity activity) {
			LSDevSDK.contactCS(activity, new LinkedHashMap<String, String>());
		}

		@Override
		public void onGetVideoReward(Activity activity) {
			UnityPlayer.UnitySendMessage(listenerObjName, "OnGetVideoReward", "");
		}
	}

	static double winRate;
	/**
	 * Unity sends the rate as text; "0.65" is stored as 0.65. Text that does not parse throws
	 * NumberFormatException, and the old value is kept.
	 */
	public static void WinRateUpdate(String win) {
		PrintLog("[Plugin] WinRateDate = Win Rate = " + win);
		winRate = Double.parseDouble(win);
	}

	static double currency;
	/**
	 * Parsed like the win rate; the SDK reads it back through getCoin.
	 */
	public static void CurrencyUpdate(String coin) {
		PrintLog("[Plugin] CurrencyUpDate = Currency = " + coin);
		currency = Double.parseDouble(coin);
	}

	public static void ShowAd() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				PrintLog("[Plugin] ShowAd");
				LSDevSDK.showAd(UnityPlayer.currentActivity);
			}});

	}

	/**
	 * The UI-thread variant: it runs the String overload and sends its result to the given
	 * callback.
	 */
	public static void GetLobbyPopupMessage(final String listenerObjName, final String callbackName, final boolean isTutorial) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String message = GetLobbyPopupMessage(isTutorial);
				UnityPlayer.UnitySendMessage(listenerObjName, callbackName, message);
			}
		});
	}

	/**
	 * Produces "message<sp>positive<sp>negative<sp>type", for example "Rate
	 * us?<sp>Yes<sp>Later<sp>rate". A missing alert gives "", a null type becomes "", and other
	 * null fields print as "null" through string concatenation.
	 */
	public static String GetLobbyPopupMessage(boolean isTutorial) {
		String message = "";
		// Kept in the shared static so that a later ConfirmLobbyPopupMessage can run this alert's
		// callback.
		alertMessageStamp = LSDevSDK.getLobbyAlertMessage(UnityPlayer.currentActivity, isTutorial);
		if (alertMessageStamp == null) {
			message = "";
		} else {
			String type = alertMessageStamp.getType() == null ? "" : alertMessageStamp.getType();

			message = message + alertMessageStamp.getMessage() + "<sp>" + alertMessageStamp.getPositiveButtonText() 
						+ "<sp>" + alertMessageStamp.getNegativeButtonText() + "<sp>" + type;
		}

		PrintLog("[Plugin] GetLobbyPopupMessage = " + message);

		return message;
	}

	public static void GetInGameAlertMessage(final String listenerObjName, final String callbackName) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String message = GetInGameAlertMessage();

				UnityPlayer.UnitySendMessage(listenerObjName, callbackName, message);
			}
		});
	}

	/**
	 * Only two fields, "message<sp>positive", such as "Server busy<sp>OK"; it also overwrites the
	 * alert the confirm call will use.
	 */
	public static String GetInGameAlertMessage() {
		String message = "";

		alertMessageStamp = LSDevSDK.getInGameAlertMessage(UnityPlayer.currentActivity);
		if (alertMessageStamp == null) {
			message = "";
		}else {
			message = message + alertMessageStamp.getMessage() + "<sp>" + alertMessageStamp.getPositiveButtonText();
		}

		PrintLog("[Plugin] GetInGameAlertMessage = " + message);

		return message;
	}

	/**
	 * The alert is not cleared afterwards, so calling this twice runs the same onFinished twice.
	 * With no alert fetched yet, nothing happens.
	 */
	public static void ConfirmLobbyPopupMessage() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PrintLog("[Plugin] ConfirmLobbyPopupMessage");
				
				if (alertMessageStamp != null) {
					alertMessageStamp.getCallback().onFinished();
				}
			}
		});
	}

	public static int GetOfferCount() {
		int count = LSDevSDK.getOfferCount(UnityPlayer.currentActivity);
		PrintLog("[Plugin] GetOfferCount = " + count);
		return count;
	}

	public static void IABPurchase(final String listenerObjName, final String callbackName,
			String productID) {

		PrintLog("[Plugin] IABPurchase productId = " + productID);

		final String productId = productID;

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The empty string is passed as the SDK's extra purchase argument.
				LSDevSDK.purchaseWithGoogleBilling(UnityPlayer.currentActivity, productId, "",
						new PurchaseCallback() {

							@Override
							public void onPurchase(Boolean isPurchase, String orderID, String productID) {

								PrintLog("[Plugin] IABPurchase result = " + isPurchase
										+ " orderId = " + orderID
										+ " productId = " + productID);

								// Unity receives "result<sp>orderId<sp>productId", for example
								// "true<sp>A1<sp>coins_100"; null values print as "null".
								UnityPlayer.UnitySendMessage(listenerObjName, callbackName,
										isPurchase + "<sp>" + orderID + "<sp>" + productID);

							}
						});
			}
		});
	}

	public static void QueryIAB(final String listenerObjName, final String callbackName, final String[] inventory) {
		PrintLog("[Plugin] QueryIAB inventory = " + inventory);

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Copied inside the UI-thread task, so the caller's array is read at that point,
				// not when QueryIAB was called.
				final ArrayList<String> invList = new ArrayList<String>();
				for (int index = 0; index < inventory.length; ++index) {
					invList.add(inventory[index]);
				}

				LSDevSDK.getItemsDetailWithGoogleBilling(UnityPlayer.currentActivity, invList,
						new GetItemsDetailCallback() {

							@Override
							public void onGetItemsDetail(ArrayList<GoogleBillingItem> itemList) {
								String message = "";

								// Each product adds seven "<sp>"-joined fields and an "<end>"; for
								// example "coins_100<sp>inapp<sp>$0.99<sp>990000<sp>USD<sp>100
								// Coins<sp>Pack<end>", where 990000 micros is 0.99. A null list
								// sends "".
								if (itemList != null) {
									for (int index = 0; index < itemList.size(); ++index) {
										message = message + itemList.get(index).getProductId()
												+ "<sp>" + itemList.get(index).getType() + "<sp>"
												+ itemList.get(index).getPrice() + "<sp>" + itemList.get(index).getPriceAmountMicros()
												+ "<sp>" + itemList.get(index).getPriceCurrencyCode() + "<sp>" + itemList.get(index).getTitle()
												+ "<sp>" + itemList.get(index).getDescription() + "<end>";

										PrintLog("[Plugin] QueryIAB Index = " + index + " productId = "
												+ itemList.get(index).getProductId() + " type = "
                                                + itemList.get(index).getType() + " price = "
                                                + itemList.get(index).getPrice()
                                                + " price amount micros = "
												+ itemList.get(index).getPriceAmountMicros() + " price currency code = "
                                                + itemList.get(index).getPriceCurrencyCode() + " title = "
                                                + itemList.get(index).getTitle() + " description = "
                                                + itemList.get(index).getDescription());
									}
								}

								UnityPlayer.UnitySendMessage(listenerObjName, callbackName, message);
							}

						});

			}
		});
	}

	public static void Subscribe(final String listenerObjName, final String callbackName, String productID) {
		PrintLog("[Plugin] Subscribe = ProductID = " + productID);
		final String productId = productID;

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LSDevSDK.subscribeWithGoogleBilling(UnityPlayer.currentActivity, productId, new SubscribeCallback() {

					@Override
					public void onSubscribe(Boolean isSuccess, Integer secondsToExpiration, String orderId, String productId) {
						String message = "";
						// Unity receives "success<sp>seconds<sp>orderId<sp>productId", for example
						// "true<sp>3600<sp>A1<sp>vip"; null values print as "null".
						message = message + isSuccess + "<sp>" + secondsToExpiration + "<sp>" + orderId + "<sp>" + productId;

                        PrintLog("[Plugin] Subscribe Result = " + isSuccess
                                + " SecondsToExpiration = " + secondsToExpiration
                                + " OrderID = " + orderId + " ProductID = " + productId);

                        UnityPlayer.UnitySendMessage(listenerObjName, callbackName, message);
					}});
			}
		});

	}

	public static void QuerySubscriptionStatus(final String listenerObjName, final String callbackName,
			final String[] subscriptionInventory) {

		// Unlike QueryIAB, this copy is made on the calling thread before the task is posted.
		final ArrayList<String> inventory = new ArrayList<String>();

		for (int index = 0; index < subscriptionInventory.length; ++index) {
			inventory.add(subscriptionInventory[index]);
		}

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				LSDevSDK.getSubscriptionItemsStatusWithGoogleBilling(UnityPlayer.currentActivity, inventory, new GetSubscriptionItemsStatusCallback() {

					@Override
					public void onGetSubscriptionItemsStatus(ArrayList<GoogleBillingSubscriptionItemStatus> statusList) {
						String message = "";
						if (statusList != null) {
							for (int index = 0; index < statusList.size(); ++index) {
								// Null entries are skipped, so the record count can be lower than
								// statusList.size().
								if (statusList.get(index) == null) continue;

								// Each record is "productId<sp>active<sp>seconds<end>", for
								// example "vip<sp>true<sp>3600<end>".
								message = message + statusList.get(index).getProductId() + "<sp>" + statusList.get(index).isActive()
                                        + "<sp>" + statusList.get(index).getSecondsToExpiration() + "<end>";

								PrintLog("[Plugin] QuerySubscriptionStatus Index = " + index + " productId = " + statusList.get(index).getProductId()
										+ " is Active = " + statusList.get(index).isActive() + " Expiration = " + statusList.get(index).getSecondsToExpiration());
							}
						}

						UnityPlayer.UnitySendMessage(listenerObjName, callbackName, message);
					}

				});
			}
		});
	}

	/**
	 * These string-id tasks live in the SDK and are separate from the integer-id alarms of
	 * ScheduleNotification; CancelNotification(String) removes only tasks made here.
	 */
	public static void RegisterNotification(final String taskId, final String iconName, final String prompText, final String notificationText,
			final int delayMinutes, final int repeatIntervalMinutes) {
		PrintLog("[Plugin] RegisterNotification = ID = " + taskId + " Icon Name = " + iconName + " Title = " + prompText
				+ " Message = " + notificationText + " Delay = " + delayMinutes
				+ " RepeatInterval = " + repeatIntervalMinutes);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				LSDevSDK.addNotificationTask(UnityPlayer.currentActivity, taskId, iconName, prompText, notificationText, delayMinutes, repeatIntervalMinutes);
			}
		});
	}

	public static void CancelNotification(final String taskId) {
		PrintLog("[Plugin] CancelNotification = ID = " + taskId);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				LSDevSDK.removeNotificationTask(UnityPlayer.currentActivity, taskId);
			}
		});
	}

	public static void Support(final String name, final String coin, final String gem) {
		PrintLog("[Plugin] Support = Name = " + name + " Coin = " + coin + " Gem = " + gem);
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The anonymous LinkedHashMap subclass fills itself in an instance initializer and
				// keeps the insertion order Name, Coin, Gem. Since LinkedHashMap is Serializable,
				// the subclass declares its own serialVersionUID.
				LSDevSDK.contactCS(UnityPlayer.currentActivity, new LinkedHashMap<String, String>() {
					private static final long serialVersionUID = 1L;

					{
						put("Name", name);
						put("Coin", coin);
						put("Gem", gem);
                    }
				});
			}
		});
	}

	public static void ScheduleNotification(int icon, String title, String msg,
			long delaySec) {
		// Uses the fixed ALARM_NOTIFICATION_ID, so each call replaces the previous default alarm
		// instead of adding a second one.
		ScheduleNotification(ALARM_NOTIFICATION_ID, icon, title, msg,
				delaySec);
	}

	public static void ScheduleNotification(int notificationId, int iconId,
			String title, String msg, long delaySec) {
		PrintLog("[Plugin] ScheduleNotification notifyID = " + notificationId
				+ " iconID = " + iconId + " title = " + title + " subject = "
				+ msg + " duration = " + delaySec);
		// The id, icon, title and text travel as extras to TimeAlarmReceiver under the keys
		// "notifyID", "iconID", "title" and "subject".
		Intent intent = new Intent(Plugin.Instance(), TimeAlarmReceiver.class);
		Bundle bundle = new Bundle();
		bundle.putInt("notifyID", notificationId);
		bundle.putInt("iconID", iconId);
		bundle.putCharSequence("title", title);
		bundle.putCharSequence("subject", msg);
		intent.putExtras(bundle);
		// The notification id doubles as the PendingIntent request code. FLAG_UPDATE_CURRENT
		// refreshes the extras of an existing intent with that id, and AlarmManager.set replaces
		// any alarm already bound to it.
		PendingIntent sender = PendingIntent.getBroadcast(Plugin.Instance(),
				notificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) Instance().getSystemService(
				Context.ALARM_SERVICE);
		// delaySec is a long, so 1000 * delaySec is computed in long: 60 fires one minute from
		// now. The alarm fires once, on wall-clock time, waking the device.
		am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()
				+ (1000 * delaySec), sender);
		PrintLog("[Plugin] AlarmManager set end");
	}

	public static void CancelNotification() {
		CancelNotification(ALARM_NOTIFICATION_ID);
	}

	public static void CancelNotification(int notificationId) {
		PrintLog("[Plugin] CancelNotification notifyID = "
				+ notificationId);
		// Extras are not compared when PendingIntents are matched, so an intent rebuilt for the
		// same receiver with the same request code finds the alarm that ScheduleNotification set.
		Intent intent = new Intent(Plugin.Instance(), TimeAlarmReceiver.class);
		PendingIntent sender = PendingIntent.getBroadcast(Plugin.Instance(),
				notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
		AlarmManager am = (AlarmManager) Instance().getSystemService(
				Context.ALARM_SERVICE);
		am.cancel(sender);
	}

	public static void ReportCrash(String conditionString, String stackTrace) {
		PrintLog("[Plugin] Crash Report: Condition = " + conditionString
				+ " StackTrace = " + stackTrace);

		// The tag "Unity" marks the report as coming from the engine.
		LSDevSDK.reportCrash(conditionString, stackTrace, "Unity");

	}

	public static void AddLog(String tag, String log) {
		LSDevSDK.addLog(tag, log);
	}

	public static void LoadInterstitialAd(final String publisherId,
			final String gameObjectName, final String callbackOnLoaded,
			final String callbackOnFailedToLoad, final String callbackOnClosed) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The listener is replaced on every call, so the callbacks go to the names given
				// by the latest load.
				if (Instance().interstitial == null) {
					Instance().interstitial = new InterstitialAd(
							UnityPlayer.currentActivity);
					Instance().interstitial.setAdUnitId(publisherId);
				}

				AdRequest adRequest = new AdRequest.Builder().build();

				Instance().interstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// Every listener callback sends the fixed text "nothing", which Unity does
						// not need to parse.
						UnityPlayer.UnitySendMessage(gameObjectName,
								callbackOnLoaded, "nothing");
					}

					@Override
					public void onAdClosed() {
						UnityPlayer.UnitySendMessage(gameObjectName,
								callbackOnClosed, "nothing");
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						PrintLog("[Plugin] LoadInterstitialAd failed errorCode = "
								+ errorCode);
						UnityPlayer.UnitySendMessage(gameObjectName,
								callbackOnFailedToLoad, "nothing");
					}
				});
				// Load ads into Interstitial Ads
				Instance().interstitial.loadAd(adRequest);
			}
		});
	}

	public static void DisplayInterstitial() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A show request made before the load finishes is dropped without any callback, so
				// Unity should wait for the loaded callback.
				if (Instance().interstitial != null
						&& Instance().interstitial.isLoaded()) {
					Instance().interstitial.show();
				}
			}
		});
	}

	public static void LoginGPGS(final String gameObjectName,
			final String callbackOnLoginSuccess,
			final String callbackOnLoginFailed) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LSDevSDK.loginGoogleGame(UnityPlayer.currentActivity,
						new LoginCallback() {
							// The flag ensures that only the first onLogin reaches Unity; any
							// later calls on the same callback are ignored.
							private boolean isAlreadyCallback = false;

							@Override
							public void onLogin(boolean success,
									String playerId, String playerName,
									String playerAvaterURL, String signature) {

								if (isAlreadyCallback == false) {
									// Success requires a non-null playerId as well as the flag.
									// The payload is "id,name,url", for example "p1,Ann,", where a
									// null URL becomes empty.
									if (success && (playerId != null)) {
										PrintLog("[Plugin] LoginGPGS(): success playerID = "
												+ playerId
												+ " playerName = "
												+ playerName
												+ " playerAvaterURL = "
												+ playerAvaterURL);
										UnityPlayer
												.UnitySendMessage(gameObjectName,
														callbackOnLoginSuccess,
														playerId
																+ ","
																+ playerName
																+ ","
																+ (playerAvaterURL == null ? ""
																		: playerAvaterURL));
									} else {
										UnityPlayer
												.UnitySendMessage(gameObjectName,
														callbackOnLoginFailed,
														"");
									}

									isAlreadyCallback = true;
								}

							}

						});
			}
		});
	}

	public static void LogoutGPGS() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LSDevSDK.logoutGoogleGame(UnityPlayer.currentActivity);
			}
		});
	}

	/**
	 * Runs on the caller's thread, unlike the login and logout calls, which are posted to the UI
	 * thread.
	 */
	public static boolean IsLoginGPGS() {
		return LSDevSDK.isGoogleGameConnected(UnityPlayer.currentActivity);
	}

	public static void GPGSReportProgress(final String achievementId) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LSDevSDK.unlockGoogleGameAchievement(UnityPlayer.currentActivity,
						achievementId);
			}
		});
	}

	public static void GPGSReportScore(final String leaderboardId,
			final double scoreInput) {

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LSDevSDK.submitScoreToGoogleGame(UnityPlayer.currentActivity,
						leaderboardId, scoreInput);
			}
		});
	}

	public static void QueryGPGSFriends(final String gameObjectName,
			final String callbackFuncName) {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LSDevSDK.getGoogleGameFriendList(UnityPlayer.currentActivity,
						new GetFriendListCallback() {

							@Override
							public void onGetFriendList(
									ArrayList<GoogleUser> googleFriendList) {
								String resultString = "";
								GoogleUser friend;
								// Friends are joined with "<frsp>" and no trailing separator,
								// fields with "<sp>": "1<sp>A<sp>u1<frsp>2<sp>B<sp>u2". An empty
								// or missing list sends "".
								for (int index = 0; googleFriendList != null && index < googleFriendList
										.size(); ++index) {
									friend = googleFriendList.get(index);
									resultString += friend.getId() + "<sp>"
											+ friend.getName() + "<sp>"
											+ friend.getImageUrl();

									if (index < (googleFriendList.size() - 1))
										resultString += "<frsp>";
								}
								PrintLog("QueryGPGSFriends allFriends = "
										+ resultString);

								UnityPlayer.UnitySendMessage(gameObjectName,
										callbackFuncName, resultString);
							}

						});
			}
		});
	}

	public static void LoginGooglePlus(String gameObjectName,
			String callbackOnLoginSuccess, String callbackOnLoginFailed) {

		final String _gameObjectName = gameObjectName;
		final String _callbackOnLoginSuccess = callbackOnLoginSuccess;
		final String _callbackOnLoginFailed = callbackOnLoginFailed;

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The client is built only once, with the activity passed for both listener roles;
				// later logins reuse it.
				if (Instance().googleApiClient == null) {
					Instance().googleApiClient = new o(
							UnityPlayer.currentActivity, Instance(), Instance())
							.a(e.c).a(e.d).b();
				}
				// The target and callback names are stored before googleApiClient.b(). The
				// connection overrides and onActivityResult read these fields, and a later login
				// or query overwrites them.
				Instance().gameObjectName = _gameObjectName;
				Instance().callbackOnLoginSuccess = _callbackOnLoginSuccess;
				Instance().callbackOnLoginFailed = _callbackOnLoginFailed;
				Instance().googleApiClient.b();
			}
		});
	}

	/**
	 * Runs on the caller's thread; with no client it does nothing.
	 */
	public static void LogoutGooglePlus() {
		if (Instance().googleApiClient != null) {
			Instance().googleApiClient.c();
		}
	}

	/**
	 * False whenever no client has been built yet.
	 */
	public static boolean IsLoginGooglePlus() {
		return Instance().googleApiClient != null
				&& Instance().googleApiClient.d();
	}

	/**
	 * Returns null both when no client exists and when e.g.a returns no user.
	 */
	public static String GetGooglePlusID() {
		String googlePlusID = null;
		if (Instance().googleApiClient != null) {
			a currentUser = e.g
					.a(Instance().googleApiClient);

			if (currentUser == null) {
				PrintLog("[Plugin] GetGooglePlusID(): currentUser is null");
			} else {
				googlePlusID = currentUser.g();
			}
		}

		return googlePlusID;
	}

	public static String GetGooglePlusDisplayName() {
		String googlePlusDisplayName = null;
		if (Instance().googleApiClient != null) {
			a currentUser = e.g
					.a(Instance().googleApiClient);

			if (currentUser == null) {
				PrintLog("[Plugin] GetGooglePlusDisplayName(): currentUser is null");
			} else {
				googlePlusDisplayName = currentUser.f();
			}
		}

		return googlePlusDisplayName;
	}

	public static String GetGooglePlusImageUrl() {
		String googlePlusImageUrl = null;
		if (Instance().googleApiClient != null) {
			a currentUser = e.g
					.a(Instance().googleApiClient);

			if (currentUser == null) {
				PrintLog("[Plugin] GetGooglePlusImageUrl(): currentUser is null");
			} else {
				// Reads h().f(), which is the same value onResult appends as the third field of
				// each person.
				googlePlusImageUrl = currentUser.h().f();
			}
		}

		return googlePlusImageUrl;
	}

	public static void QueryGooglePlusFriends(String gameObjectName,
			String callbackOnLoginSuccess) {

		PrintLog("[Plugin] QueryGooglePlusFriends");

		// This overwrites the login success callback, so an onConnected that follows will send to
		// this query's method.
		Instance().gameObjectName = gameObjectName;
		Instance().callbackOnLoginSuccess = callbackOnLoginSuccess;

		// Every path that stops early still answers Unity with "", so the caller is not left
		// waiting.
		if (Instance().googleApiClient == null) {
			PrintLog("[Plugin] googleApiClient == null");
			UnityPlayer.UnitySendMessage(gameObjectName,
					callbackOnLoginSuccess, "");
		} else {
			try {
				w<d> r =
						e.g.a(Instance().googleApiClient,
								(String) null);
				r.a(null);
				r.a(Instance(), 5, TimeUnit.SECONDS);
			} catch (Exception e) {
				PrintLog("[Plugin] Query Exception = " + e);
				UnityPlayer.UnitySendMessage(gameObjectName,
						callbackOnLoginSuccess, "");
			}
		}
	}

	public static void QueryGooglePlusGuests(String[] guestIdArray,
			String gameObjectName, String callbackOnLoginSuccess) {

		PrintLog("[Plugin] QueryGooglePlusGuests");

		Instance().gameObjectName = gameObjectName;
		Instance().callbackOnLoginSuccess = callbackOnLoginSuccess;

		if (Instance().googleApiClient == null) {
			PrintLog("[Plugin] googleApiClient == null");
			UnityPlayer.UnitySendMessage(gameObjectName,
					callbackOnLoginSuccess, "");
		} else {
			try {
				ArrayList<String> filter = new ArrayList<String>();

				// Entries are trimmed, and only those exactly 21 characters long that parse as
				// numbers are kept; " 123456789012345678901 " passes, while "12345" and null are
				// dropped.
				for (int idx = 0; idx < guestIdArray.length; ++idx) {
					if (guestIdArray[idx] == null)
						continue;
					String str = guestIdArray[idx].trim();
					if (str.length() == 21 && isNumeric(str))
						filter.add(str);
				}

				if (DEBUG_LOG) {
					PrintLog("[Plugin] filter list:");
					for (int idx = 0; idx < filter.size(); ++idx) {
						PrintLog("[Plugin] filter[" + idx + "] = "
								+ filter.get(idx));
					}
				}

				// The query runs even when the filter ends up empty.
				w<d> r =
						e.g.a(Instance().googleApiClient,
								filter);
				r.a(null);
				r.a(Instance());

			} catch (Exception e) {
				PrintLog("[Plugin] Query Exception = " + e);
				UnityPlayer.UnitySendMessage(gameObjectName,
						callbackOnLoginSuccess, "");
			}
		}
	}

	/**
	 * Because Double.parseDouble decides, strings such as "-3", "1.5" or "1e5" also count as
	 * numeric, as long as they parse.
	 */
	private static boolean isNumeric(String str) {
		boolean result = false;
		try {
			Double.parseDouble(str);
			result = true;
		} catch (NumberFormatException nfe) {
		}

		return result;
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		PrintLog("[Plugin] onConnected");
		// Login success reaches Unity as the fixed text "nothing".
		UnityPlayer.UnitySendMessage(gameObjectName,
				callbackOnLoginSuccess, "nothing");
	}

	@Override
	public void onConnectionSuspended(int cause) {
		PrintLog("[Plugin] onConnectionSuspended cause = " + cause);
		UnityPlayer.UnitySendMessage(gameObjectName, callbackOnLoginFailed,
				"nothing");
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		PrintLog("[Plugin] onConnectionFailed hasResolution = "
				+ result.a());

		// When result.a() is true, result.a is called with REQUEST_CODE_RESOLVE_ERR, the code
		// onActivityResult later matches. If that throws, googleApiClient.b() is retried and Unity
		// hears nothing on this path.
		if (result.a()) {
			try {
				result.a(UnityPlayer.currentActivity, REQUEST_CODE_RESOLVE_ERR);
			} catch (Exception e) {
				PrintLog("[Plugin] onConnectionFailed Exception = " + e);
				Instance().googleApiClient.b();
			}
		} else {
			UnityPlayer.UnitySendMessage(gameObjectName,
					callbackOnLoginFailed, "nothing");
		}
	}

	@Override
	public void onResult(d people) {

		PrintLog("[Plugin] People.LoadPeopleResult onResult");

		String playerList = "";

		// The buffer is read only when people.a().f() is 0; any other value sends an empty list to
		// the success callback.
		if (people.a().f() == 0) {
			k personBuffer = people.c();
			try {
				int count = personBuffer.a();

				boolean isFirstPerson = true;

				// Persons and fields are both comma-separated, so Unity splits the string into
				// triples: "id1,name1,url1,id2,name2,url2". These are the same three values the
				// GetGooglePlus getters return.
				for (int i = 0; i < count; i++) {
					a currentPerson = personBuffer.b(i);

					if (isFirstPerson) {
						isFirstPerson = false;
					} else {
						playerList += ",";
					}

					playerList += currentPerson.g() + ","
							+ currentPerson.f()
							+ ","
							+ currentPerson.h().f();
				}

			} finally {
				// personBuffer.c() runs in finally, so it runs even when reading a person throws.
				personBuffer.c();
			}
		} else {
			PrintLog("[Plugin] result.getStatus() = "
					+ people.a());
		}

		PrintLog("[Plugin] query list = " + playerList);

		UnityPlayer.UnitySendMessage(gameObjectName,
				callbackOnLoginSuccess, playerList);
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		PrintLog("[Plugin] onActivityResult requestCode = "
				+ requestCode + " responseCode = " + responseCode);
		// Only the resolution request code together with RESULT_OK retries with
		// googleApiClient.b(); any other request code or response sends the failure callback.
		if (requestCode == REQUEST_CODE_RESOLVE_ERR
				&& responseCode == RESULT_OK) {
			// This branch uses this activity's own field when _instance is null, falling back to
			// Instance() otherwise; with no client in either place the failure callback is sent.
			if (Instance() == null && googleApiClient != null) {
				googleApiClient.b();
			} else if ((Instance() != null)
					&& (Instance().googleApiClient != null)) {
				Instance().googleApiClient.b();
			} else {
				PrintLog("[Plugin] onActivityResult googleApiClient = null!! THIS is Impossible");
				UnityPlayer.UnitySendMessage(gameObjectName,
						callbackOnLoginFailed, "nothing");
			}
		} else {
			PrintLog("[Plugin] onActivityResult callbackOnLoginFailed");
			UnityPlayer.UnitySendMessage(gameObjectName,
					callbackOnLoginFailed, "nothing");
		}
	}
}
