/*
 * Holds the device user's linked social identities and a few persisted settings, and starts the
 * load and sync requests. load reads saved values from the default SharedPreferences once, then
 * runs DeviceUserLoadTask. sync updates Appodeal and runs DeviceUserSyncTask, and the syncing and
 * syncPending flags merge overlapping requests into at most one extra run.
 */
package com.elrenix.devsdk;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DeviceUser {
    String facebookId;
    String facebookName;
    String facebookEmail;
    Gender facebookGender;
    String googleId;
    String googleName;
    String googleEmail;
    boolean loadRequested = false;
    boolean syncing = false;
    /**
     * Set when sync is called while a sync is running. The task then runs once more with the
     * latest fields, so many such calls still cause only one extra run.
     */
    boolean syncPending = false;
    boolean loadingUser = false;
    // The user config's country and restriction, kept across launches by save().
    String geo = "";
    String countryRestriction = "";
    int logCount = 0;
    boolean showGeoDetectDialog = true;

    public void load() {
        // Only the first call on each instance does anything; saved values replace the field
        // defaults, which are also the fallbacks for absent keys.
        if(!loadRequested) {
            loadRequested = true;
            loadingUser = true;
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(LSDevSDK.applicationContext);
            geo = sharedPref.getString("deviceUserGeo", geo);
            countryRestriction = sharedPref.getString("deviceUserCountryRestriction", countryRestriction);
            logCount = sharedPref.getInt("deviceUserLogCount", logCount);
            showGeoDetectDialog = sharedPref.getBoolean("deviceUserShowGeoDetectDialog", showGeoDetectDialog);
            // run() is called directly, so the request starts on the calling thread instead of
            // being posted.
            new DeviceUserLoadTask(this).run();
        }
    }

    public void sync() {
        if(syncing) {
            syncPending = true;
        } else {
            syncing = true;
            // Appodeal gets the identity before the server does; this step does nothing until
            // AppodealController is initialized.
            AppodealController.updateUserSettings();
            new DeviceUserSyncTask(this).run();
        }
    }

    public void save() {
        // commit writes synchronously, and only these four fields are persisted.
        PreferenceManager.getDefaultSharedPreferences(LSDevSDK.applicationContext).edit()
                .putString("deviceUserGeo", geo)
                .putString("deviceUserCountryRestriction", countryRestriction)
                .putInt("deviceUserLogCount", logCount)
                .putBoolean("deviceUserShowGeoDetectDialog", showGeoDetectDialog)
                .commit();
    }

    public String getFacebookId() {
        return facebookId;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFacebookName(String facebookName) {
        this.facebookName = facebookName;
    }

    public String getFacebookEmail() {
        return facebookEmail;
    }

    public void setFacebookEmail(String facebookEmail) {
        this.facebookEmail = facebookEmail;
    }

    public void setFacebookGender(Gender facebookGender) {
        this.facebookGender = facebookGender;
    }

    public Gender getFacebookGender() {
        return this.facebookGender;
    }

    public void setGoogleId(String googleId) {
        this.googleId = googleId;
    }

    public void setGoogleName(String googleName) {
        this.googleName = googleName;
    }

    public String getGoogleEmail() {
        return googleEmail;
    }

    public void setGoogleEmail(String googleEmail) {
        this.googleEmail = googleEmail;
    }
}
