/*
 * Keeps one Google Analytics tracker in static state, and initialize must run before anything
 * else. initialize sets the shared flag, creates the tracker from the given tracking id and
 * attaches LSDevSDK's user id if one is already set. Every other method checks the flag and does
 * nothing until it is set. trackTransaction and trackEvent pass an object built by chained calls
 * to the tracker, and the activity tracking methods forward the activity to the GoogleAnalytics
 * instance.
 */
package com.elrenix.devsdk;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsHelper {
	private static boolean isInitialized = false;
	private static Tracker tracker = null;

	public static boolean initialize(Activity activity, String trackingId) {
		// Only the first call sets up the tracker. Any later call returns false and leaves the
		// existing tracker as it is.
		if (!isInitialized) {
			isInitialized = true;
			GoogleAnalytics.getInstance(activity)
					.a(5);
			GoogleAnalytics.getInstance(activity)
					.enableAutoActivityReports(activity.getApplication());
			//Instantiate a Tracker.
			tracker = GoogleAnalytics.getInstance(activity)
					.newTracker(trackingId);
			tracker.c(true);
			tracker.b(true);
			tracker.a(true);

			// Picks up a user id that was set before analytics was initialized. Until this point
			// setUserId had no tracker to write to.
			if (LSDevSDK.isUidSet) {
				setUserId(LSDevSDK.uid);
			}

			Log.v("GOOGLE ANALYTICS V6 INIT: " + trackingId);
		} else {
			return false;
		}

		return true;
	}

	static void setUserId(String userId) {
		if (isInitialized) {
			// The id is stored on the tracker under the "&uid" key, so later hits from this
			// tracker carry it.
			tracker.set("&uid", userId);
		}
	}

	//分析物品購買
	static void trackTransaction(Activity activity, String itemId, String itemName, Double itemPrice) {
		if (isInitialized) {
			// Only the item id, name and price come from the caller. Two further amounts are
			// passed as 0.0 and the currency string is fixed to "HKD".
			tracker.a(
					new com.google.android.gms.analytics.p()
							.a(itemId)
							.b(itemName)
							.a(itemPrice)
							.b(0.0)
							.c(0.0)
							.c("HKD")
							.a()
			);
			return;
		}
	}

	//分析事件
	static void trackEvent(Activity activity, String category, String action, String label, Double value) {
		if (isInitialized) {
			// The caller supplies the category, action, label and value. The fixed 1L and "HKD"
			// are added to every event.
			tracker.a(
					new com.google.android.gms.analytics.n().a(category)
							.b(action)
							.c(label)
							.a(value)
							.a(1L)
							.d("HKD")
							.a()
			);
			return;
		}
	}

	static void startActivityTracking(Activity activity) {
		if (isInitialized) {
			GoogleAnalytics.getInstance(activity)
					.c(activity);
		}
	}

	static void stopActivityTracking(Activity activity) {
		if (isInitialized) {
			GoogleAnalytics.getInstance(activity)
					.a(activity);
		}
	}
}
