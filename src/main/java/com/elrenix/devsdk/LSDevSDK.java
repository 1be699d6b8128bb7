/*
 * A static facade that starts an Android game SDK and routes calls from the game to its feature
 * controllers. init checks the keys and the listener, records the activity, the device id and a
 * persisted launch count, and starts an advertising-id task; when that task finishes, fetchConfig
 * runs. doConfig applies the server config (or a cached copy on retry) and sets the feature flags.
 * delayInit sets up ads, Tapjoy and Facebook only after both setUid and a successful doConfig have
 * happened, in either order. Failed requests for the config, the user config and the offer list
 * retry on the shared Handler, with a delay that doubles up to 60 seconds, and most public methods
 * check status flags before they delegate.
 */
package com.elrenix.devsdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class LSDevSDK {
	static final String version = "17";
	static final String apiVersion = "13";
	/**
	 * Decimal string of the package versionCode, filled in by init; it stays empty if the package
	 * lookup fails.
	 */
	static String appVersionCode = "";
	static Context applicationContext;
	static String appKey;
	static String secret;
	static String lang = "zh";
	static String unitZh = "";
	static String unitEn = "";
	/**
	 * Read from the config key "prize_ratio" by doConfig.
	 */
	static double prizeRatio = 0;
	
	static String packageName = "";
	/**
	 * Required by init; the rate alert and the rewarded video alert call back into it.
	 */
	static LSDevSDKListener listener;
	static Activity rootActivity;
	static String uid = "";
	static String tapjoyAppId = "";
	static String facebookAppId = "";
	static JSONObject adsConfigObject = null;
	/**
	 * Created in init on the calling thread; every retry runnable is posted here, so no retry
	 * method may run before init.
	 */
	static Handler handler;
	/**
	 * Created and loaded in init, then updated and saved when a user-config response for the
	 * current uid arrives.
	 */
	static DeviceUser deviceUser = null;
	/**
	 * Reset to 0 whenever setUid changes the uid, then overwritten by the next user-config
	 * response.
	 */
	static int userPurchaseCount = 0;
	/**
	 * Launch count kept in preferences; init increments it and fetchConfig sends it as
	 * "open_count".
	 */
	static int openCount = 0;
	static com.d.a.c imageLoader;
	
	static String advertisingId = null;
	/**
	 * Filled by init from getDeviceId; once it is non-empty, getDeviceId returns it without
	 * touching preferences.
	 */
	static String deviceId = "";
	
	static boolean hasAskedToPurchase = false;
	static boolean hasAskedToShare = false;
	
	/**
	 * Retry delays in seconds; each starts at 1 and is doubled after every scheduled retry, up to
	 * 60.
	 */
	static int fetchConfigRetryTime = 1;
	static int fetchUserConfigRetryTime = 1;
	static int cacheOfferListRetryTime = 1;
	
	static boolean isAdEnable = true;
	static boolean isRewardedVideoAdEnable = true;
	static boolean userShouldShowAd = true;
	
	// Status
	static boolean isUidSet = false;
	/**
	 * Set once by a successful init; a second init call returns false and changes nothing.
	 */
	static boolean isInit = false;
	static boolean isTapjoyInit = false;
	static boolean isFacebookInit = false;
	static boolean isPollfishInit = false;
	static boolean isShareInit = false;
	static boolean isNotificationInit = false;
	static boolean isGoogleAnalyticsInit = false;
	static boolean isGoogleGameInit = false;
	static boolean isAdInit = false;
	static boolean isGoogleBillingInit = false;
	static boolean isLogcatInit = false;
	static boolean isHeartBeatInit = false;
	static boolean isTapjoyEnable = false;
	static boolean isFacebookEnable = false;
	static boolean isConfigFetch = false;
	/**
	 * Becomes true only when doConfig parses every required key; it gates delayInit, the ad, share
	 * and offer-wall calls, and several alerts.
	 */
	static boolean isConfigLoad = false;
	static boolean isUserConfigFetch = false;
	static boolean isOfferWallEnable = false;
	/**
	 * Set when an offer-list request starts and cleared only at the end of a successful parse, so
	 * a second cacheOfferList call made in the meantime does nothing.
	 */
	static boolean isCachingOfferList = false;
	
	/**
	 * True between onActivityResume and onActivityPause; init also sets it.
	 */
	static boolean isRunning = false;
	
	/**
	 * Kept so that showToast can cancel the previous toast before it shows a new one.
	 */
	static Toast toast = null;
	
	/**
	 * One shared instance, so that setUid can remove a pending user-config retry with
	 * removeCallbacks.
	 */
	static Runnable userConfigRunnable;
	
	static int SHARE_RC = 16000;
	
	/**
	 * Rebuilt by cacheOfferList from the server response; getOfferCount and the alert logic read
	 * it.
	 */
	public static ArrayList<OfferItem> offerList = new ArrayList<OfferItem>();
	
	/**
	* Initialize the SDK.
	* 
	* @param rootActivity
	*            The root Activity of the game.
	* @param appKey
	*            A unique identifier for your app.
	* @param secret
	*            A secret key of your app.
	* @param lang
	*            The language of user interface, ([zh | en]).
	* @param listener
	*            Listener for SDK events.
	* @return true if the SDK was initialized by this call.
	*/
	public static boolean init(final Activity rootActivity, String appKey, String secret, String lang, LSDevSDKListener listener) {
		// init does anything only when appKey and secret are non-empty, listener is non-null and
		// init has not run yet; otherwise it returns false and no state changes.
		if (appKey != null && appKey.compareTo("") != 0 &&
			secret != null && secret.compareTo("") != 0 &&
			listener != null &&
			!isInit) {
			
			// The image loader is created only once; an IOException leaves it null and init
			// carries on.
			if (imageLoader == null) {
				try {
					imageLoader = createImageLoader(rootActivity.getApplicationContext());
				} catch (IOException e) {}
			}
			
			// A missing package leaves appVersionCode as the empty string.
			try {
				PackageInfo packageInfo = rootActivity.getPackageManager().getPackageInfo(rootActivity.getPackageName(), 0);
				appVersionCode = packageInfo.versionCode + "";
			} catch (PackageManager.NameNotFoundException e) {}
			
			// A no-argument Handler binds to the Looper of the current thread, so init has to be
			// called from a thread that has one, normally the main thread.
			handler = new Handler();
			
			LSDevSDK.listener = listener;
			LSDevSDK.rootActivity = rootActivity;
			LSDevSDK.applicationContext = rootActivity.getApplicationContext();
			// On the first init, deviceId is still empty, so getDeviceId resolves the id from
			// preferences or hardware and does not return the cached field.
			LSDevSDK.deviceId = getDeviceId(rootActivity);
			LSDevSDK.appKey = appKey;
			LSDevSDK.secret = secret;
			LSDevSDK.packageName = applicationContext.getPackageName();
			
			// isInit has to be true before setLang below, because setLang returns false while it
			// is unset.
			isInit = true;
			isRunning = true;
			
			// For example, a stored count of 4 becomes 5; that value is written back at once and
			// later sent with config_get.
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext);
			openCount = sharedPref.getInt("openCount", 0);
			openCount++;
			
			SharedPreferences.Editor editor = sharedPref.edit();
			editor.putInt("openCount", openCount);
			editor.commit();
			
			// A value other than "zh" or "en" is rejected, and the default "zh" stays.
			setLang(rootActivity, lang);
			
			deviceUser = new DeviceUser();
			deviceUser.load();
			
			// The config fetch waits for the advertising-id task, so the config request starts
			// only after that lookup has finished.
			fetchAdvertisingId(rootActivity, new AdFinishListener() {
				@Override
				public void onFinished(Object... args) {
					fetchConfig();
				}
			});
			
			// These controllers start at once; ads, Tapjoy and Facebook wait for delayInit,
			// because they need the config and a uid.
			initGoogleGame(rootActivity);
			initLogcat(rootActivity);
			initGoogleBilling(rootActivity);
			initNotification(rootActivity);
			initShare(rootActivity);
			initHeartBeat(rootActivity);
			logReferrer();
			registerGCMToken();
			
			Log.v("Init success");
			
			// Replaces the default uncaught-exception handler for every thread in the process.
			Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler());
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Resolves the id in this order: the cached field, then a stored value that passes
	 * Utils.isUuid, then a name-based UUID built from IMEI plus MAC, then a random UUID. A newly
	 * made id is persisted, but this method does not set the field itself; init does that.
	 */
	public static String getDeviceId(Activity activity) {
		String id = "";
		if (LSDevSDK.deviceId != null && !LSDevSDK.deviceId.equals("")) {
			id = deviceId;
		} else {
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
			id = sharedPref.getString("deviceId", "");
			
			if (!Utils.isUuid(id)) {
				String imei = Utils.getTelephonyDeviceId(activity);
				String macAddress = Utils.getMacAddress(activity);
				
				// An invalid part is blanked so it adds nothing to the source. For example, a
				// valid IMEI with an invalid MAC hashes the IMEI alone.
				if (!Utils.isValidImei(imei)) {
					imei = "";
				}
				
				if (!Utils.isMacAddress(macAddress)) {
					macAddress = "";
				}
				
				if (Utils.isValidImei(imei) || Utils.isMacAddress(macAddress)) {
					String idSource = imei + macAddress;
					Log.v("Component for DeviceId: " + idSource);
					try {
						// UUID.nameUUIDFromBytes gives a type 3 (MD5) UUID, so the same IMEI and
						// MAC always give the same id, even after the preferences are cleared.
						id = UUID.nameUUIDFromBytes(idSource.getBytes("utf8")).toString();
					} catch (UnsupportedEncodingException e) {
						Log.v("Create from randomUUID");
						id = UUID.randomUUID().toString();
					}
				} else {
					Log.v("Create from randomUUID");
					id = UUID.randomUUID().toString();
				}
				
				// Stored so that later launches take the fast path above without reading the
				// hardware again.
				sharedPref.edit().putString("deviceId", id).commit();
			}

			Log.v("DeviceID: " + id);
		}
		return id;
	}
	
	/**
	 * Replaces the listener only after init; before init it returns false.
	 */
	public static boolean setLSDevSDKListener(Activity activity, LSDevSDKListener listener) {
		if (isInit) {
			LSDevSDK.listener = listener;
			return true;
		}
		return false;
	}
	
	/**
	 * Accepts exactly "zh" or "en", and only after init; the language is pushed to LocaleUtils
	 * right away.
	 */
	public static boolean setLang(Activity activity, String lang) {
		if (isInit && lang != null && (lang.compareTo("zh") == 0 || lang.compareTo("en") == 0)) {
			LSDevSDK.lang = lang;
			
			LocaleUtils.setSystemLanguage(LSDevSDK.lang);
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Needs init and a non-empty uid. isUidSet is set before cacheOfferList, which refuses to run
	 * while it is false.
	 */
	public static boolean setUid(Activity activity, String uid) {
		if (isInit && uid != null && uid.compareTo("") != 0) {
			String oldUid = LSDevSDK.uid;
			LSDevSDK.uid = uid;
			isUidSet = true;
			
			cacheOfferList(activity);
			
			TapjoyController.setUserId(uid);
			AnalyticsHelper.setUserId(uid);

			// Called here as well as in doConfig, because whichever of setUid and config loading
			// comes second must start the deferred controllers.
			delayInit();
			
			// The uid starts as "", so the first setUid always fetches the user config. Setting
			// the same uid again skips the reset and the fetch.
			if (oldUid.compareTo(uid) != 0) {
				isUserConfigFetch = false;
				userShouldShowAd = true;
				userPurchaseCount = 0;
				
				// Cancels a retry still queued for the old uid before the new fetch starts.
				if (userConfigRunnable != null) {
					handler.removeCallbacks(userConfigRunnable);
				}
				
				fetchUserConfig();
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * While no config is loaded, it first tries the copy cached by cacheConfig and stops if that
	 * copy applies. Otherwise it schedules a network fetch with backoff delays of 1, 2, 4, 8, 16,
	 * 32, 60, 60 seconds.
	 */
	static void retryConfig() {
		if (!isConfigLoad) {
			Log.v("Load config from file");
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
			String config = sharedPreferences.getString("config", "");
			
			if (!config.equals("")) {
				if (doConfig(config)) {
					return;
				}
			}
		}
		
		handler.postDelayed(new ConfigFetchRunnable(), fetchConfigRetryTime * 1000);
		
		fetchConfigRetryTime = Math.min(fetchConfigRetryTime * 2, 60);
	}
	
	/**
	 * Needs both a uid and a loaded config. Each init helper checks its own flag, so repeated
	 * calls from setUid and doConfig set up each controller at most once.
	 */
	private static void delayInit() {
		if (isUidSet && isConfigLoad) {
			if (adsConfigObject != null) {
				initAd(rootActivity, adsConfigObject);
			}
			
			if (isTapjoyEnable && !tapjoyAppId.equals("")) {
				initTapjoy(rootActivity);
			}
			
			if (isFacebookEnable && !facebookAppId.equals("")) {
				initFacebook(rootActivity);
			}
		}
	}
	
	/**
	 * Every key is read with a strict getter, so a missing or mistyped key throws, and the method
	 * returns false with isConfigLoad unchanged. Fields assigned before the failing key keep their
	 * new values.
	 */
	static boolean doConfig(String config) {
		try {
			JSONObject configObj = new JSONObject(config);
			unitZh = configObj.getString("unit_zh");
			unitEn = configObj.getString("unit_en");
			prizeRatio = configObj.getDouble("prize_ratio");
			// A flag is true only when the value is exactly the string "true"; any other text
			// gives false.
			isAdEnable = configObj.getString("is_ad_enable").compareTo("true") == 0;
			isRewardedVideoAdEnable = configObj.getString("is_rewarded_video_ad_enable").compareTo("true") == 0;
			isTapjoyEnable = configObj.getString("is_tapjoy_enable").compareTo("true") == 0;
			isFacebookEnable = configObj.getString("is_facebook_enable").compareTo("true") == 0;
			isOfferWallEnable = configObj.getString("is_offerwall_enable").compareTo("true") == 0;
			
			boolean isRemoteLoggingEnable = configObj.getString("is_remote_logging_enable").compareTo("true") == 0;
			tapjoyAppId = configObj.getString("tapjoy_app_id");
			facebookAppId = configObj.getString("facebook_app_id");
			String googleAnalyticsTrackingId = configObj.getString("google_analytics_tracking_id");
			String adsConfig = configObj.getString("ads_config");
			
			// ads_config arrives as a string holding JSON, so it is parsed a second time into an
			// object.
			adsConfigObject = new JSONObject(adsConfig);
			
			if (!googleAnalyticsTrackingId.equals("")) {
				initGoogleAnalytics(rootActivity, googleAnalyticsTrackingId);
			}
			
			// With remote logging on, debug mode is switched on and logcat capture is resumed.
			if (isRemoteLoggingEnable) {
				setDebugMode(true);
				LogcatController.resume();
			}
			
			// Set only after every key has parsed, and before delayInit, which checks it.
			isConfigLoad = true;
			
			delayInit();
		} catch (JSONException e) {
			Log.v("Do config fail");
			return false;
		}
		
		return true;
	}
	
	/**
	 * Stores the raw config JSON; retryConfig falls back to this copy when a fetch fails.
	 */
	static void cacheConfig(String config) {
		Log.v("Cache config to file");
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("config", config);
		editor.commit();
	}
	
	/**
	 * Sends the launch count. A response is cached only when doConfig accepts it, so a config that
	 * fails to parse never replaces a good cached copy.
	 */
	static void fetchConfig() {
		if (!isConfigFetch) {
			try {
				JSONObject requestData = new JSONObject();
				requestData.put("open_count", openCount);
				
				new ApiRequest().request("config_get", requestData, new ApiResponseListener() {
					@Override
					public void onSuccess(JSONObject data) {
						if (doConfig(data.toString())) {
							cacheConfig(data.toString());
						}
					}
					
					@Override
					public void onError(String code, String message) {
						retryConfig();
					}
				});
			} catch (JSONException e) {
				// A failure to build the request is handled like a network error and goes to
				// retryConfig.
				retryConfig();
			}
		}
	}
	
	/**
	 * Reuses the single shared runnable so that setUid can cancel it, and doubles the delay up to
	 * 60 seconds.
	 */
	static void retryUserConfig() {
		Log.v("retryUserConfig");
		
		if (userConfigRunnable == null) {
			userConfigRunnable = new UserConfigFetchRunnable();
		}
		
		handler.postDelayed(userConfigRunnable, fetchUserConfigRetryTime * 1000);
		
		fetchUserConfigRetryTime = Math.min(fetchUserConfigRetryTime * 2, 60);
	}
	
	/**
	 * Captures the uid at request time. A response is applied only if the uid has not changed, so
	 * a late reply for an old user cannot overwrite the new user's settings.
	 */
	static void fetchUserConfig() {
		Log.v("fetchUserConfig");
		final String uid = LSDevSDK.uid;
		
		JSONObject requestData = new JSONObject();
		
		new ApiRequest().request("config_user_get", requestData, new ApiResponseListener() {
			public void onSuccess(JSONObject data) {
				try {
					Log.v(data.toString());
					
					// Ignore responses for a uid that has since been replaced
					if (uid.compareTo(LSDevSDK.uid) == 0) {
						// A missing key throws and goes to retryUserConfig, while the backoff
						// delay keeps growing.
						String country = data.getString("country");
						userShouldShowAd = data.getString("user_should_show_ad").compareTo("true") == 0;
						userPurchaseCount = data.getInt("user_purchase_count");
						String countryRestriction = "CN";
						
						// An empty or missing country leaves the stored geo value as it was.
						if (country != null && !country.equals("")) {
							deviceUser.geo = country;
						}
						
						if (countryRestriction != null) {
							deviceUser.countryRestriction = countryRestriction;
						}
						
						// logCount is reset and saved with each response that is applied.
						deviceUser.logCount = 0;
						deviceUser.save();
						
						if (deviceUser.showGeoDetectDialog) {
							deviceUser.showGeoDetectDialog = false;
							deviceUser.save();
						}
						
						// Reset timer
						fetchUserConfigRetryTime = 1;
					}
				} catch (JSONException e) {
					retryUserConfig();
				}
			}
			
			public void onError(String code, String message) {
				retryUserConfig();
			}
		});
	}
	
	/**
	 * Same backoff as the other retries: 1, 2, 4 seconds and so on, up to 60.
	 */
	static void retryCacheOfferList(final Activity activity) {
		handler.postDelayed(new OfferListCacheRunnable(activity), cacheOfferListRetryTime * 1000);
			
		cacheOfferListRetryTime = Math.min(cacheOfferListRetryTime * 2, 60);
	}
	
	/**
	 * Needs a uid; otherwise it does nothing. offerList is cleared at the start of parsing, so a
	 * parse that fails halfway leaves a partial list until a retry succeeds.
	 */
	static void cacheOfferList(final Activity activity) {
		if (!isCachingOfferList && isUidSet) {
			Log.v("Cache List");
			
			isCachingOfferList = true;
			
			JSONObject requestData = new JSONObject();
			new ApiRequest().request("offerwall_list", requestData, new ApiResponseListener() {
				@Override
				public void onSuccess(JSONObject data) {
					Log.v("Cache List Success");
					int time = Utils.getUnixTime();
					try {
						offerList.clear();
						
						JSONObject offerSortJson = data.getJSONObject("offer_sort");

						// Only the first element of "offers" holds the keyed download offers. The
						// loop below reads the elements after it.
						JSONObject dict = data.getJSONArray("offers").getJSONObject(0);
						Iterator<String> keys = dict.keys();
						
						while (keys.hasNext()) {
							String key = keys.next();
							JSONObject offerData = dict.getJSONObject(key);
							
							// The "newGame" entry gets localized text, the thumbnail as icon and
							// screenshot, and a fixed reward of 200.
							if (key.equals("newGame")) {
								offerData.put("id", "newGame");
								
								offerData.put("pkg_id", "");
								offerData.put("name", LocaleUtils.getString(ResourceIds.offer_new_game));
								
								if (lang.equals("zh")) {
									offerData.put("desc", LocaleUtils.getString(ResourceIds.offer_new_game_zh_desc_format));
								} else {
									offerData.put("desc", LocaleUtils.getString(ResourceIds.offer_new_game_en_desc_format));
								}
								
								offerData.put("icon", offerData.getString("app_thumb"));
								offerData.put("screenshot1", offerData.getString("app_thumb"));
								offerData.put("reward", 200);
							} else if (key.equals("activity")) {
								offerData.put("id", "activity");
								
								if (lang.equals("zh")) {
									offerData.put("name", offerData.getString("name_zh"));
									offerData.put("desc", offerData.getString("app_desc_zh"));
								} else {
									offerData.put("name", offerData.getString("name_en"));
									offerData.put("desc", offerData.getString("app_desc_en"));
								}
								
								offerData.put("pkg_id", offerData.getString("package_id"));
								offerData.put("icon", offerData.getString("app_thumb"));
								offerData.put("screenshot1", offerData.getString("app_thumb"));
								offerData.put("reward", 100);
								offerData.put("isActivity", 1);
							} else {
								// A plain entry without an id is given "googlePlay", which is then
								// also the key looked up in offer_sort.
								String id = "googlePlay";
								
								if (offerData.has("id")) {
									id = offerData.getString("id");
								} else {
									offerData.put("id", id);
								}
								
								// offer_sort must contain every plain offer id, or getInt throws
								// and the whole list is retried. A rank below 10 marks the offer
								// recommended, for example 3 gives "true" and 12 gives "false".
								offerData.put("is_recommend", offerSortJson.getInt(id) < 10 ? "true" : "false");
							}
							
							// RELEASE and SANDBOX both give isTest 0 and DEBUG gives 1; any other
							// mode leaves isTest unset.
							switch (SdkConfig.getMode()) {
							case SdkConfig.RELEASE:
								offerData.put("isTest", 0);
								break;
							case SdkConfig.SANDBOX:
								offerData.put("isTest", 0);
								break;
							case SdkConfig.DEBUG:
								offerData.put("isTest", 1);
							}
							
							// Every download offer starts available, with a share time of 0.
							offerData.put("isAvailable", 1);
							offerData.put("shareAvailableTime", 0);
							offerList.add(new DownloadOffer(offerData));
						}
						
						// Starts at 1 because element 0 is the keyed object handled above; only
						// entries whose isAvailable is 1 are added.
						for (int i = 1; i < data.getJSONArray("offers").length(); i++) {
							JSONObject item = data.getJSONArray("offers").getJSONObject(i);
							boolean isAvailable = item.getInt("isAvailable") == 1;
							if (isAvailable) {
								offerList.add(new OfferWallOffer(item));
							}
						}

						if (data.has("friendInviteOffer")) {
							JSONObject inviteOfferData = data.getJSONObject("friendInviteOffer");
							// Here availability is the string "true", not the integer 1 used by
							// the offer-wall entries.
							boolean isAvailable = inviteOfferData.getString("isAvailable").compareTo("true") == 0;
							
							if (isAvailable) {
								offerList.add(new FacebookInviteOffer(inviteOfferData));
							}
						}
						
						// Sorting happens before the move below, so the "activity" offer ends up
						// first whatever order OfferSorter gives.
						Collections.sort(offerList, new OfferSorter());
						
						// Move the "activity" offer to the front
						for(int i = 0; i < offerList.size(); i++) {
						    OfferItem item = offerList.get(i);
						    if (item instanceof DownloadOffer && String.valueOf(((DownloadOffer) item).getId()).compareTo("activity") == 0) {
						    	offerList.remove(i);
						    	offerList.add(0, item);
						    }
						    
						}
						
						// The next sign time is one day after the last one. For example,
						// lastGetTime 1000 stores 87400; a value of 0 leaves the stored time as it
						// was.
						if (data.has("lastGetTime")) {
							int lastGetTime = data.getInt("lastGetTime");
							if (lastGetTime != 0) {
								SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putInt("nextSignAvailableTime", lastGetTime + 86400);
								editor.commit();
							}
						}

						// Reset retry time
						cacheOfferListRetryTime = 1;
						
						isCachingOfferList = false;
						Log.v("List cached, Time=" + (Utils.getUnixTime() - time));
					} catch (JSONException e) {
						// A parse failure keeps isCachingOfferList true and schedules a retry with
						// backoff.
						retryCacheOfferList(activity);
					}
				}
				
				@Override
				public void onError(String code, String message) {
					retryCacheOfferList(activity);
				}
			});
		}
	}
	
	/**
	 * Only "en" gives the English unit; every other language gives the Chinese one.
	 */
	protected static String getUnit() {
		if (lang.equals("en")) {
			return unitEn;
		} else {
			return unitZh;
		}
	}
	
	/**
	 * When any of the required flags is false, the callback gets false at once and nothing is
	 * shared.
	 */
	public static void shareMessage(Activity activity, String title, String description, ShareCallback shareCallback) {
		if (isInit && isUidSet && isShareInit && isConfigLoad) {
			ShareController.shareMessage(activity, title, description, shareCallback);
		} else {
			shareCallback.onFinished(false);
		}
	}
	
	/**
	 * Opens the offer wall only after init, setUid and a loaded config with the offer wall
	 * enabled; in every other case it shows a localized connection-error dialog and returns false.
	 */
	public static boolean showOfferWall(Activity activity) {
		if (isInit && isUidSet && isConfigLoad && isOfferWallEnable) {
			Intent intent = new Intent(activity, OfferWallActivity.class);
			activity.startActivity(intent);
			
			return true;
		} else {
			// Filled from the activity when init has never run, so applicationContext is not null
			// after this call.
			if (applicationContext == null)
				applicationContext = activity.getApplicationContext();
			new AlertDialog.Builder(activity)
				.setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
				.setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
				.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), null)
			    .setCancelable(false)
			    .show();
			
			return false;
		}
	}
	
	/**
	 * Same gating and error dialog as showOfferWall, but it opens the contribution screen.
	 */
	public static boolean showContribtuion(Activity activity) {
		if (isInit && isUidSet && isConfigLoad && isOfferWallEnable) {
			Intent intent = new Intent(activity, OfferWallContributionActivity.class);
			activity.startActivity(intent);
			return true;
		} else {
			new AlertDialog.Builder(activity)
				.setMessage(LocaleUtils.getString(ResourceIds.alert_message_connection_error))
				.setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
				.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm), null)
			    .setCancelable(false)
			    .show();
			
			return false;
		}
	}
	
	/**
	 * Sends device details, the SDK's own log and captured logcat. The logcat buffer is cleared
	 * once the request is queued, whether or not the server accepts it, and a JSONException drops
	 * the report without a message.
	 */
	public static void reportCrash(String name, String message, String tag) {
		try {
			JSONObject requestData = new JSONObject();
			requestData.put("name", name);
			requestData.put("message", message);
			requestData.put("tag", tag);
			requestData.put("device_descr", Utils.getDeviceModel(rootActivity) + " (" + Utils.getDeviceProduct(rootActivity) + ")");
			requestData.put("os_ver", Utils.getSdkVersion(rootActivity));
			requestData.put("custom_log", Log.getAllLog());
			requestData.put("log", LogcatController.readLogcat());
			
			new ApiRequest().request("exception_log", requestData, new ApiResponseListener() {
				@Override
				public void onSuccess(JSONObject data) {
					
				}
				
				@Override
				public void onError(String code, String message) {
					
				}
			});
			
			LogcatController.clearLogcat();
		} catch (JSONException e) {
			return;
		}
	}
	
	/**
	* Display a screen to contact cusomter service.
	*
	* 
	* @param activity
	*            The activity that pops out this dialog.
	* @param info
	*            Additional information to attach on the message.
	*/
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public static void contactCS(Activity activity, Map<String, String> info) {
		// Does nothing before init. Each info entry becomes a line "key: value\n" that is appended
		// to the attachment text.
		if (isInit) {
			String extra = "";
			if (info != null) {
				for (Map.Entry<String, String> entry : info.entrySet()) {
					extra += entry.getKey() + ": " + entry.getValue() + "\n";
				}
			}
			
			Date date = new Date();
			// The pattern uses the default locale, and the result goes into the subject line.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String dateStr = dateFormat.format(date);
			
			String title = LocaleUtils.getFormattedString(ResourceIds.email_cs_title, new String[]{
				Utils.getAppLabel(activity),
				dateStr
			});
			
			String attachment = LocaleUtils.getFormattedString(ResourceIds.email_cs_attachment, new String[]{
				activity.getPackageName(),
				String.valueOf(Utils.getAppVersionCode(activity)),
				Utils.getAppVersionName(activity),
				getDeviceId(activity),
				Utils.getSdkVersion(activity) + " (" + Utils.getOsVersion(activity) + ")",
				Utils.getDeviceModel(rootActivity) + " (" + Utils.getDeviceProduct(rootActivity) + ")",
				uid,
				extra
			});
			
			String body = LocaleUtils.getString(ResourceIds.email_cs_body);
			
			Intent i = new Intent(Intent.ACTION_SENDTO);
			i.setData(Uri.parse("mailto:" + "cs@support.example"));
		    i.putExtra(Intent.EXTRA_SUBJECT, title);
		    
		    // On API 9 and above, the details go to a temp file; on older versions they are put in
		    // front of the body text.
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
		    	File outputFile;
			    try {
			    	// The file is named from the current Unix time, lives in the app's files
			    	// directory and is made readable by all, so that the mail app can open it
			    	// through its file Uri.
			    	outputFile = File.createTempFile(String.valueOf(Utils.getUnixTime()), ".txt", activity.getFilesDir());
			    	outputFile.setReadable(true, false);
			    	FileOutputStream stream = new FileOutputStream(outputFile);
			    	stream.write(attachment.getBytes());
			    	stream.close();
			    } catch (IOException e) {
			    	// If the file cannot be written, no email is started.
			    	return;
			    }
		    	
		    	i.putExtra(Intent.EXTRA_TEXT, body);
		    	i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(outputFile));
		    } else {
		    	i.putExtra(Intent.EXTRA_TEXT, attachment + body);
		    }
			
			try {
				// Request code 1988 marks the result of the chooser; when no app can handle the
				// intent, an error dialog naming the support address is shown.
				activity.startActivityForResult(Intent.createChooser(i, "Send mail..."), 1988);
			} catch (ActivityNotFoundException ex) {
				new AlertDialog.Builder(activity)
					.setMessage(LocaleUtils.getFormattedString(ResourceIds.alert_message_no_mail_clients_found, new String[] { "cs@support.example" }))
					.setTitle(LocaleUtils.getString(ResourceIds.alert_title_error))
					.setPositiveButton(LocaleUtils.getString(ResourceIds.btn_ok), null)
				    .setCancelable(false)
				    .show();
			}
		}
	}
	
	public static boolean showAd(Activity activity) {
		return showFullscreenAd(activity);
	}
	
	/**
	 * Needs init, ad init and a loaded config. Ad init happens only in delayInit, so this returns
	 * false until setUid has also been called.
	 */
	public static boolean showFullscreenAd(Activity activity) {
		if (isInit && isAdInit && isConfigLoad) {
			Log.v("LSDevSDK showFullscreenAd");
			
			return AdController.showFullscreenAd(activity);
		}
		
		return false;
	}
	
	public static boolean showInterstitialAd(Activity activity) {
		if (isInit && isAdInit && isConfigLoad) {
			Log.v("LSDevSDK showInterstitialAd");
			
			return AdController.showInterstitialAd(activity);
		}
		
		return false;
	}
	
	public static boolean showVideoAd(Activity activity) {
		if (isInit && isAdInit && isConfigLoad) {
			Log.v("LSDevSDK showVideoAd");
			
			return AdController.showVideoAd(activity);
		}
		
		return false;
	}
	
	/**
	 * The listener is passed to AdController only when the checks pass; on failure this returns
	 * false and the listener is never called.
	 */
	public static boolean showRewardedVideoAd(Activity activity, AdFinishListener adFinishListener) {
		if (isInit && isAdInit && isConfigLoad) {
			Log.v("LSDevSDK showRewardedVideoAd");
			
			return AdController.showRewardedVideoAd(activity, adFinishListener);
		}
		
		return false;
	}
	
	/**
	 * Billing is connected during init, so after init the purchase goes through; before init the
	 * callback gets false with null data.
	 */
	public static void purchaseWithGoogleBilling(Activity activity, String productId, String playload, PurchaseCallback purchaseCallback) {
		if (isInit && isGoogleBillingInit) {
			Log.v("LSDevSDK purchase");
			GoogleBillingController.purchase(activity, productId, playload, purchaseCallback);
		} else {
			purchaseCallback.onFinished(false, null, null);
		}
	}
	
	public static void subscribeWithGoogleBilling(Activity activity, String productId, SubscribeCallback subscribeCallback) {
		if (isInit && isGoogleBillingInit) {
			Log.v("LSDevSDK subscribe");
			GoogleBillingController.subscribe(activity, productId, subscribeCallback);
		} else {
			subscribeCallback.onFinished(false, null, null, null);
		}
	}
	
	/**
	 * Before init, the callback gets a one-element array holding null.
	 */
	public static void getSubscriptionItemsStatusWithGoogleBilling(Activity activity, ArrayList<String> productIds, GetSubscriptionItemsStatusCallback getSubscriptionItemsStatusCallback) {
		if (isInit && isGoogleBillingInit) {
			Log.v("LSDevSDK getSubscriptionItemsStatus");
			GoogleBillingController.getSubscriptionItemsStatus(activity, productIds, getSubscriptionItemsStatusCallback);
		} else {
			getSubscriptionItemsStatusCallback.onFinished(new Object[]{null});
		}
	}
	
	public static void getItemsDetailWithGoogleBilling(Activity activity, ArrayList<String> productIds, GetItemsDetailCallback getItemsDetailCallback) {
		if (isInit && isGoogleBillingInit) {
			Log.v("LSDevSDK getItemsDetailWithGoogleBilling");
			GoogleBillingController.getItemsDetail(activity, productIds, getItemsDetailCallback);
		} else {
			getItemsDetailCallback.onFinished(new Object[]{null});
		}
	}
	
	/**
	 * Before init, the callback reports failure with every value null.
	 */
	public static void loginGoogleGame(Activity activity, LoginCallback loginCallback) {
		if (isInit && isGoogleGameInit) {
			Log.v("LSDevSDK loginGoogleGame");
			
			GoogleGameController.login(activity, loginCallback);
		} else {
			loginCallback.onFinished(false, null, null, null, null);
		}
	}
	
	public static void logoutGoogleGame(Activity activity) {
		if (isInit && isGoogleGameInit) {
			Log.v("LSDevSDK logoutGoogleGame");
			
			GoogleGameController.disconnect(activity);
		}
	}
	
	public static void unlockGoogleGameAchievement(Activity activity, String achievementId) {
		if (isInit && isGoogleGameInit) {
			Log.v("LSDevSDK unlockGoogleGameAchievement");
			
			GoogleGameController.unlockAchievement(activity, achievementId);
		}
	}
	
	public static void submitScoreToGoogleGame(Activity activity, String leaderboardId, double score) {
		if (isInit && isGoogleGameInit) {
			Log.v("LSDevSDK submitScoreToGoogleGame");
			
			GoogleGameController.submitScore(activity, leaderboardId, score);
		}
	}
	
	public static void showGoogleGameLeaderboard(Activity activity) {
		if (isInit && isGoogleGameInit) {
			Log.v("LSDevSDK showGoogleGameLeaderboard");
			
			GoogleGameController.showLeaderboards(activity);
		}
	}
	
	public static void showGoogleGameAchievement(Activity activity) {
		if (isInit && isGoogleGameInit) {
			Log.v("LSDevSDK showGoogleGameAchievement");
			
			GoogleGameController.showAchievements(activity);
		}
	}
	
	/**
	 * Returns false before init, without asking the controller.
	 */
	public static boolean isGoogleGameConnected(Activity activity) {
		if (isInit && isGoogleGameInit) {
			Log.v("LSDevSDK isGoogleGameConnected");
			
			return GoogleGameController.isConnected(activity);
		}
		
		return false;
	}
	
	public static void getGoogleGameFriendList(Activity activity, GetFriendListCallback getFriendListCallback) {
		if (isInit && isGoogleGameInit) {
			Log.v("LSDevSDK getFriendList");
			
			GoogleGameController.getFriendList(activity, getFriendListCallback);
		} else {
			getFriendListCallback.onFinished(new Object[]{null});
		}
	}
	
	/**
	 * Ignored before init; delay and repeat are in minutes and are passed through unchanged.
	 */
	public static void addNotificationTask(Activity activity, String taskId, String icon, String title, String message, int delayMinutes, int repeatMinutes) {
		if (isInit && isNotificationInit) {
			Log.v("LSDevSDK addNotificationTask");
			
			NotificationController.scheduleTask(taskId, icon, title, message, "", "", false, delayMinutes, repeatMinutes);
		}
	}
	
	public static void removeNotificationTask(Activity activity, String taskId) {
		if (isInit && isNotificationInit) {
			Log.v("LSDevSDK removeNotificationTask");
			
			NotificationController.cancelTask(taskId);
		}
	}
	
	/**
	 * Each init helper checks its own flag, so it runs at most once per process. This one also
	 * needs Facebook enabled and a non-empty app id from the config.
	 */
	private static boolean initFacebook(Activity activity) {
		if (!isFacebookInit && isFacebookEnable && facebookAppId.compareTo("") != 0) {
			FacebookHelper.init(activity, facebookAppId);
			isFacebookInit = true;
			return true;
		}
		
		return false;
	}
	
	/**
	 * Needs Tapjoy enabled and a non-empty app id; it runs only from delayInit.
	 */
	private static boolean initTapjoy(Activity activity) {
		if (!isTapjoyInit && isTapjoyEnable && tapjoyAppId.compareTo("") != 0) {
			TapjoyController.init(activity, tapjoyAppId);
			isTapjoyInit = true;
			return true;
		}
		
		return false;
	}
	
	/**
	 * Called from doConfig when the tracking id is non-empty.
	 */
	private static boolean initGoogleAnalytics(Activity activity, String googleAnalyticsTrackingId) {
		if (!isGoogleAnalyticsInit && googleAnalyticsTrackingId.compareTo("") != 0) {
			AnalyticsHelper.initialize(activity, googleAnalyticsTrackingId);
			isGoogleAnalyticsInit = true;
			return true;
		}
		
		return false;
	}
	
	private static boolean initGoogleGame(Activity activity) {
		if (!isGoogleGameInit) {
			GoogleGameController.initialize(activity);
			isGoogleGameInit = true;
			return true;
		}
		
		return false;
	}
	
	private static boolean initGoogleBilling(Activity activity) {
		if (!isGoogleBillingInit) {
			GoogleBillingController.connect(activity);
			isGoogleBillingInit = true;
			return true;
		}
		
		return false;
	}
	
	/**
	 * Uses the application context, not the activity passed in.
	 */
	private static boolean initNotification(Activity activity) {
		if (!isNotificationInit) {
			NotificationController.init(applicationContext);
			isNotificationInit = true;
			return true;
		}
		
		return false;
	}
	
	private static boolean initShare(Activity activity) {
		if (!isShareInit) {
			ShareController.init();
			isShareInit = true;
			return true;
		}
		
		return false;
	}
	
	/**
	 * The ads config object comes from doConfig, and this runs only from delayInit.
	 */
	private static boolean initAd(Activity activity, JSONObject adsConfig) {
		if (!isAdInit) {
			AdController.initialize(activity, adsConfig);
			isAdInit = true;
			return true;
		}
		
		return false;
	}
	
	private static boolean initLogcat(Activity activity) {
		if (!isLogcatInit) {
			LogcatController.start();
			isLogcatInit = true;
			return true;
		}
		
		return false;
	}
	
	private static boolean initHeartBeat(Activity activity) {
		if (!isHeartBeatInit) {
			HeartBeatController.start();
			isHeartBeatInit = true;
			return true;
		}
		
		return false;
	}
	
	/**
	 * Also switched on by doConfig when remote logging is enabled in the config.
	 */
	public static void setDebugMode(boolean isEnable) {
		Log.setDebugMode(isEnable);
	}
	
	public static void addLog(String name, String message) {
		Log.v(name, message);
	}
	
	public static void startRemoteLogging(Activity activity) {
		LogcatController.resume();
	}
	
	public static void stopRemoteLogging(Activity activity) {
		LogcatController.pause();
	}
	
	/**
	 * Cancels the previous toast so that messages replace each other and do not queue. It uses
	 * applicationContext, which init sets.
	 */
	public static void showToast(Activity activity, String message) {
		if (toast != null) {
			toast.cancel();
		}
		
		toast = Toast.makeText(applicationContext, message, Toast.LENGTH_LONG);
		toast.show();
	}
	
	/**
	 * Counts offers the user can act on now: download offers that are available, recommended and
	 * not installed; offer-wall offers that are available while a rewarded video is ready; and
	 * invite offers that are available once their share time has passed.
	 */
	public static int getOfferCount(Activity activity) {
		int num = 0;
		
		for (int i = 0; i < offerList.size(); i++) {
			OfferItem item = offerList.get(i);
			
			if (item instanceof DownloadOffer) {
				DownloadOffer downloadOffer = (DownloadOffer)item;
				if (downloadOffer.isAvailable(activity) && !Utils.isPackageInstalled(applicationContext, downloadOffer.getPackageId()) && downloadOffer.isRecommended()) {
					num++;
				}
			} else if (item instanceof OfferWallOffer) {
				OfferWallOffer offerWallOffer = (OfferWallOffer)item;
				if (offerWallOffer.isAvailable(activity) && AdController.hasRewardedVideo(activity)) {
					num++;
				}
			} else if (item instanceof FacebookInviteOffer) {
				FacebookInviteOffer facebookInviteOffer = (FacebookInviteOffer)item;
			    if (facebookInviteOffer.isAvailable(activity) && Utils.getUnixTime() >= facebookInviteOffer.getShareAvailableTime()) {
			    	num++;
			    }
			}
		}
		
		return num;
	}
	
	public static AlertMessage getInGameAlertMessage(Activity activity) {
		return getAlertMessage(activity, true, true);
	}
	
	/**
	 * When fromAlertList is false, every branch is skipped and the result is null.
	 */
	public static AlertMessage getLobbyAlertMessage(Activity activity, boolean fromAlertList) {
		return getAlertMessage(activity, fromAlertList, false);
	}
	
	/**
	 * Checks the alerts in a fixed order and returns the first that qualifies, having stored its
	 * time first: purchase discount, rate, new app, contribution, watch video. It returns null
	 * before init or when none qualifies.
	 */
	private static AlertMessage getAlertMessage(Activity activity, boolean fromAlertList, boolean inGame) {
		Log.v("IN getAlertMessage, " + fromAlertList);
		
		if (isInit) {
			SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext);
			
			/*
			 * Purchase discount
			 */
			
			int lastPurchaseDiscountAlertTime = sharedPref.getInt("purchaseDiscountAlertTime", 0);

			// The discount alert appears only in the lobby, at most once every 86400 seconds. A
			// stored time of 0 means the first lobby call shows it.
			if (!inGame) {
				if (fromAlertList) {
					if (Utils.getUnixTime() >= lastPurchaseDiscountAlertTime + 86400) {
						sharedPref.edit().putInt("purchaseDiscountAlertTime", Utils.getUnixTime()).commit();
						Log.v("return purchaseDiscount");
						return new AlertMessage(
							"purchaseDiscount",
							"%%PURCHASE_MESSAGE%%",
							LocaleUtils.getString(ResourceIds.btn_buy),
							LocaleUtils.getString(ResourceIds.btn_cancel),
							null,
							new AlertMessageCallback() {
								@Override
								public void onConfirm(Activity activity) {
									GoogleBillingController.getInAppItems(activity, new GetInAppItemsCallback() {
										@SuppressWarnings("unchecked")
										@Override
										public void onFinished(Object[] dictionaries) {
											if (dictionaries != null) {
												// Element 1 of the result is taken as the list of
												// item maps for the shop; a null result opens
												// nothing.
												ShopActivity.show(activity, (ArrayList<HashMap<String, Object>>)dictionaries[1], true);
											}
										}
									});
								}
								
								@Override
								public void onCancel(Activity activity) {
									
								}
							}
						);
					}
				}
			}
			
			/*
			 * Rate
			 */
			
			int lastRateAlertTime = sharedPref.getInt("rateAlertTime", 0);
			
			// The rate prompt appears only while no time has been stored, so it shows at most
			// once, and the listener decides what each answer does.
			if (!inGame && lastRateAlertTime == 0) {
				if (fromAlertList) {
					sharedPref.edit().putInt("rateAlertTime", Utils.getUnixTime()).commit();
					
					return new AlertMessage(
						"rate",
						LocaleUtils.getString(ResourceIds.alert_message_ask_rate),
						LocaleUtils.getString(ResourceIds.btn_like),
						LocaleUtils.getString(ResourceIds.btn_dislike),
						null,
						new AlertMessageCallback() {
							@Override
							public void onConfirm(Activity activity) {
								listener.rateAppPositive(activity);
							}
							
							@Override
							public void onCancel(Activity activity) {
								listener.rateAppNegative(activity);
							}
						}
					);
				}
			}
			
			/*
			 * New app
			 */
			
			int lastNewAppAlertTime = sharedPref.getInt("newAppAlertTime", 0);
			
			if (fromAlertList && isUidSet && isConfigLoad && isOfferWallEnable) {
				// At most one new-app alert every 600 seconds; each offer is also asked about at
				// most once every 86400 seconds, under its own key.
				if (Utils.getUnixTime() >= lastNewAppAlertTime + 600) {
					for (int i = 0; i < offerList.size(); i++) {
						OfferItem item = offerList.get(i);
						
						if (item instanceof DownloadOffer) {
							final DownloadOffer downloadOffer = (DownloadOffer)item;
							
							int lastAskTime = sharedPref.getInt("askDownloadOffer_" + downloadOffer.getId(), 0);
							
							// Only uninstalled, recommended download offers qualify, and the first
							// match in list order wins.
							if (!Utils.isPackageInstalled(applicationContext, downloadOffer.getPackageId()) && Utils.getUnixTime() > lastAskTime + 86400 && downloadOffer.isRecommended()) {
								sharedPref.edit().putInt("newAppAlertTime", Utils.getUnixTime()).commit();
								sharedPref.edit().putInt("askDownloadOffer_" + downloadOffer.getId(), Utils.getUnixTime()).commit();
								
								return new AlertMessage(
									"newApp",
									LocaleUtils.getFormattedString(ResourceIds.alert_message_ask_get_free_bonus, new String[] { getUnit() }),
									LocaleUtils.getString(ResourceIds.btn_alert_message_collect),
									LocaleUtils.getString(ResourceIds.btn_alert_message_give_up),
									null,
									new AlertMessageCallback() {
										@Override
										public void onConfirm(Activity activity) {
											showOfferWall(activity);
										}
										
										@Override
										public void onCancel(Activity activity) {
											
										}
									}
								);
							}
						}
					}
				}
			}

			/*
			 * Contribution
			 */
			
			int lastContributionAlertTime = sharedPref.getInt("contributionAlertTime", 0);
			int nextSignAvailableTime = sharedPref.getInt("nextSignAvailableTime", 0);
			
			// Waits for the sign time stored by cacheOfferList, then allows at most one alert
			// every 600 seconds. For example, a stamp at 1000 allows the next one at 1600.
			if (Utils.getUnixTime() >= nextSignAvailableTime) {
				if (Utils.getUnixTime() >= lastContributionAlertTime + 600) {
					if (fromAlertList && isUidSet && isConfigLoad && isOfferWallEnable) {
						sharedPref.edit().putInt("contributionAlertTime", Utils.getUnixTime()).commit();
						
						return new AlertMessage(
							"contribution_ready",
							LocaleUtils.getFormattedString(ResourceIds.alert_message_ask_get_free_bonus, new String[] { getUnit() }),
							LocaleUtils.getString(ResourceIds.btn_alert_message_collect),
							LocaleUtils.getString(ResourceIds.btn_alert_message_give_up),
							null,
							new AlertMessageCallback() {
								@Override
								public void onConfirm(Activity activity) {
									showContribtuion(activity);
								}
								
								@Override
								public void onCancel(Activity activity) {
									
								}
							}
						);
					}
				}
			}
			
			/*
			 * Watch Video
			 */
			
			int lastWatchVideoAlertTime = sharedPref.getInt("watchVideoAlertTime", 0);
			
			// Needs a rewarded video ready right now, and allows at most one alert every 600
			// seconds.
			if (isRewardedVideoAdEnable && fromAlertList && isConfigLoad && AdController.hasRewardedVideo(activity)) {
				if (Utils.getUnixTime() >= lastWatchVideoAlertTime + 600) {
					sharedPref.edit().putInt("watchVideoAlertTime", Utils.getUnixTime()).commit();
					
					return new AlertMessage(
						"watchVideo",
						LocaleUtils.getFormattedString(ResourceIds.alert_message_ask_get_free_bonus, new String[] { getUnit() }),
						LocaleUtils.getString(ResourceIds.btn_alert_message_collect),
						LocaleUtils.getString(ResourceIds.btn_alert_message_give_up),
						null,
						new AlertMessageCallback() {
							@Override
							public void onConfirm(final Activity activity) {
								AdController.showRewardedVideoAd(activity, new AdFinishListener() {
									@Override
									public void onFinished(Object... args) {
										// The reward callback fires only when the first result
										// argument is true.
										if ((Boolean) args[0]) {
											listener.onGetVideoReward(activity);
										}
									}
								});
							}
							
							@Override
							public void onCancel(Activity activity) {
								
							}
						}
					);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Sends a stored install referrer once and then clears it. The value is cleared as soon as the
	 * request is queued, so a failed send is not repeated.
	 */
	static void logReferrer() {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext);
		String referrerUrl = sharedPref.getString("referrer", "");
		if (!referrerUrl.equals("")) {
			try {
				Log.v("Report referrer: " + referrerUrl);
				JSONObject requestData = new JSONObject();
				requestData.put("referrer", referrerUrl);
				
				new ApiRequest().request("referrer_log", requestData, new ApiResponseListener() {
					@Override
					public void onSuccess(JSONObject data) {
						
					}

					@Override
					public void onError(String code, String message) {
						
					}
				});

				SharedPreferences.Editor editor = sharedPref.edit();
				editor.putString("referrer", "");
				editor.commit();
			} catch (JSONException e) {

			}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void registerGCMToken() {
		if (isInit) {
			AsyncTask<Void, Void, Void> task = new GcmRegisterTask();
			// From API 11 on, AsyncTask runs tasks one at a time by default, so the thread-pool
			// executor keeps this task from waiting behind others.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
			    task.execute();
			}
		}
	}
	
	/**
	 * Before init, the caller's object is returned unchanged. After init, it returns a copy whose
	 * locale is the SDK language, so the caller's Configuration is not modified.
	 */
	public static Configuration getNewConfiguration(Activity activity, Configuration newConfig) {
		if (isInit) {
			newConfig = new Configuration(newConfig);
			newConfig.locale = new Locale(lang);
			
			LocaleUtils.setSystemLanguage(lang);
		}
		
		return newConfig;
	}
	
	public static void onActivityStart(Activity activity) {
		if (isInit) {
			if (isGoogleAnalyticsInit) {
				AnalyticsHelper.startActivityTracking(activity);
			}
			
			if (isAdInit) {
				AdController.onStart(activity);
			}
		}
	}
	
	public static void onActivityStop(Activity activity) {
		if (isInit) {
			if (isGoogleAnalyticsInit) {
				AnalyticsHelper.stopActivityTracking(activity);
			}
			
			if (isAdInit) {
				AdController.onStop(activity);
			}
		}
	}

	/**
	 * isRunning is cleared even before init; the controllers are notified only once they are
	 * initialized.
	 */
	public static void onActivityPause(Activity activity) {
		isRunning = false;
		
		if (isInit) {
			if (isHeartBeatInit) {
				HeartBeatController.onActivityPause(activity);
			}
			
			if (isAdInit) {
				AdController.onPause(activity);
			}
		}
	}
	
	/**
	 * The SDK language is applied again on each resume.
	 */
	public static void onActivityResume(Activity activity) {
		isRunning = true;
		
		if (isInit) {
			LocaleUtils.setSystemLanguage(LSDevSDK.lang);
			
			if (isHeartBeatInit) {
				HeartBeatController.onActivityResume(activity);
			}
			
			if (isAdInit) {
				AdController.onResume(activity);
			}
		}
	}
	
	public static void onActivityDestroy(Activity activity) {
		if (isInit) {
			if (isAdInit) {
				AdController.onDestroy(activity);
			}
		}
	}
	
	public static void onPause(Activity activity) {
	}
	
	public static void onResume(Activity activity) {
	}
	
	/**
	 * Forwards to Tapjoy only after delayInit has set it up.
	 */
	public static void onStart(Activity activity) {
		if (isInit) {
			if (isTapjoyInit) {
				TapjoyController.onActivityStart(activity);
			}
		}
	}
	
	public static void onStop(Activity activity) {
		if (isInit) {
			if (isTapjoyInit) {
				TapjoyController.onActivityStop(activity);
			}
		}
	}
	
	/**
	 * Disconnects billing on destroy; isGoogleBillingInit stays true, so init does not connect
	 * again.
	 */
	public static void onDestroy(Activity activity) {
		if (isInit) {
			if (isGoogleBillingInit) {
				GoogleBillingController.disconnect(activity);
			}
		}
	}
	
	/**
	 * Uses the same executor choice as registerGCMToken; the listener runs when the task finishes,
	 * and here that starts fetchConfig.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private static void fetchAdvertisingId(Activity activity, AdFinishListener adFinishListener) {
		AsyncTask<Void, Void, String> task = new AdvertisingIdTask(activity, adFinishListener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
		    task.execute();
		}
	}
	
	/**
	 * Builds the image loader with an "images" folder in the app's cache directory as its disk
	 * location.
	 */
	private static com.d.a.c createImageLoader(Context context) throws IOException {
		com.d.a.a.a config = new com.d.a.a.a();
		config.a(5000);

		return new com.d.a.c(null, config, null, com.d.a.c.a, new File(context.getCacheDir(), "images"));
	}
}
