// Stand-in for Google Analytics' GoogleAnalytics: trackers, and activity reports printed as they come.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The level the caller sets (recorded). */
    public void a(int level) {
        System.out.println("[analytics stand-in] level " + level);
    }

    public void enableAutoActivityReports(Application application) {
        System.out.println("[analytics stand-in] auto activity reports for " + application.getPackageName());
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    /** Reports an activity start. */
    public void c(Activity activity) {
        System.out.println("[analytics stand-in] activity start " + activity.getClass().getName());
    }

    /** Reports an activity stop. */
    public void a(Activity activity) {
        System.out.println("[analytics stand-in] activity stop " + activity.getClass().getName());
    }
}
