package com.elrenix.devsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers with no shared state. Each method works only on its arguments and the platform
 * services it asks for.
 */
public class Utils {
    //opens google play store
    public static void openStoreListing(final Activity context, String appPackageName) {
        openStoreListingWithReferrer(context, appPackageName, null);
    }

    //opens google play store
    public static void openStoreListingWithReferrer(final Activity context, String appPackageName, String referrer) {
        String referrerString = "";
        // A null or empty referrer adds no parameter. If encoding fails, the link also goes out
        // without a referrer.
        if ((referrer != null) && (!referrer.equals(""))) {
            try {
                referrerString = "&referrer=" + URLEncoder.encode(referrer, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                //no encoded referrer
            }
        }
        // Tries the market: scheme first. If no activity handles it, the same query goes to the
        // web listing.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName + referrerString)));
        } catch (ActivityNotFoundException activityNotFoundException) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName + referrerString)));
        }
    }

    //checks if a certain app is installed. input is the app's package name
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // Only NameNotFoundException means "not installed". Any other exception reaches the
            // caller.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // Ignore.
        }
        return installed;
    }

    //launches an app by the given package name
    public static void launchApp(Activity context, String packageName) {
        Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (LaunchIntent != null)
            context.startActivity(LaunchIntent);
    }

    //truncates a number to a specified amount of decimals
    public static double roundDecimals(double value, int decimals) {
        // Truncates toward zero rather than rounding. For example, 12.345 with 2 decimals gives
        // 1234.5, then 1234, then 12.34, and -1.239 gives -1.23. The product value * p must fit in
        // an int, because the cast clamps larger values.
        double p = Math.pow(10, decimals);
        double tmp = (int) (value * p);
        return tmp / p;
    }

    //formats a number to include 10k,20k etc
    public static String formatCount(int count) {
        String output;
        // Counts below 1000, including negatives, are printed as they are. For example, 12345
        // becomes 12.345, is truncated to 12.34, and "#.#" prints it as "12.3K". 1000 prints as
        // "1K".
        if (count >= 1000) {
            NumberFormat formatter = new DecimalFormat("#.#"); //one decimal
            output = formatter.format(roundDecimals((count / 1000.0), 2)) + "K";
        } else {
            output = Integer.toString(count);
        }
        return output;
    }

    /**
     * Generate a random int with reasonable distribution between two bounds.
     * @param min minimum int value
     * @param max maximum int value
     * @return a rand int in the given range
     */
    public static int randomInt(int min, int max) {
        // Both bounds are included. Math.random() is in [0,1), so for min 2 and max 5 the span is
        // 4, the cast gives 0..3, and the result is 2..5.
        return (int) ((max - min + 1) * Math.random()) + min;
    }

    /**
     * Returns the unix time in seconds.
     * @return unix time as integer, seconds
     */
    public static int getUnixTime() {
        // The long division drops the milliseconds.
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * @return the current system uptime in seconds as a count
     */
    public static int getUptimeSeconds() {
        // Counts from boot, excluding time spent in deep sleep. Milliseconds are dropped by the
        // long division.
        return Math.round(SystemClock.uptimeMillis() / 1000);
    }

    /**
     * Obtain's the MAC address of the device
     * @param activity
     * @return MAC address of the device
     */
    public static String getMacAddress(Activity activity) {
        // Returns "" when ACCESS_WIFI_STATE is not granted or when the service reports no address.
        // It never returns null.
        String MAC = "";
        PackageManager packageManager = activity.getPackageManager();
        String permission = "android.permission.ACCESS_WIFI_STATE";
        int res = packageManager.checkPermission(permission, activity.getPackageName());
        if (res == PackageManager.PERMISSION_GRANTED){
            MAC = ((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            if (MAC == null) {
                MAC = "";
            }
        }
        return MAC;
    }

    /**
     * Returns model name of the device
     * @param activity
     * @return model of the device
     */
    public static String getDeviceModel(Activity activity) {
        return android.os.Build.MODEL;
    }

    /**
     * Returns product name of the device
     * @param activity
     * @return product name of the device
     */
    public static String getDeviceProduct(Activity activity) {
        return android.os.Build.PRODUCT;
    }

    /**
     * Returns SDK version of android
     * @param activity
     * @return SDK version of android
     */
    public static String getSdkVersion(Activity activity) {
        return String.valueOf(android.os.Build.VERSION.SDK_INT);
    }

    /**
     * Returns OS version of android
     * @param activity
     * @return OS version String Example: 4.0.3
     */
    public static String getOsVersion(Activity activity) {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Returns game version name of the app
     * @param activity
     * @return game version name
     */
    public static String getAppVersionName(Activity activity) {
        String appVersionName = "";
        try {
            appVersionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Error e) {}catch (Exception e) {}
        return appVersionName;
    }

    /**
     * Returns game version code of the app
     * @param activity
     * @return game version code (int)
     */
    public static int getAppVersionCode(Activity activity) {
        int verCode = 0;
        try {
            verCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (Error e) {}catch (Exception e) {}
        return verCode;
    }

    /**
     * Gets the human-readable application name for a given app context.
     * @param context the application context
     * @return human-readable app name
     */
    public static String getAppLabel(final Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Returns the telephony device id.
     * @param activity
     * @return the device id, or null if it cannot be read
     */
    public static String getTelephonyDeviceId(Activity activity) {
        String deviceId = null;
        try {
            // Any exception, such as a missing phone-state permission, makes this return null.
            deviceId = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            // Ignore.
        }
        return deviceId;
    }

    /**
     * Get the Android ID for the current app + user + device of the supplied context.
     * @param activity the application context
     * @return the Android ID
     */
    public static String getAndroidId(final Activity activity) {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Detects if an intent can be handled / resolved on this device.
     * @param intent the intent to check
     * @return true if intent can be start on this device
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, the same set
        // startActivity considers.
        List<ResolveInfo> results = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return results != null && results.size() > 0;
    }

    /**
     * Concatenate an array of strings with the given glue
     * @param glue the string to be put between words
     * @param words an array of words to join
     * @return returns the joined words
     */
    public static String joinStrings(String glue, String[] words){
        // Null words give null, an empty array gives "", and one word gives that word with no
        // glue. For example, glue "," with {"a","b","c"} gives "a,b,c".
        String output = null;
        if(words != null){

            output = "";
            for (int i = 0; i < words.length; i++) {
                if(i == 0){
                    output = words[i];
                } else {
                    output = output + glue + words[i];
                }
            }
        }
        return output;
    }

    /**
     * Detects an active network.
     * @return true if there is an active network
     */
    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts, even one that has not yet reached the internet.
        return cm.getActiveNetworkInfo() != null;
    }

    /**
     * Detect if the given imei is a valid imei.
     * @param imei the device IMEI value
     * @return true if IMEI value is valid
     */
    public static boolean isValidImei(String imei) {
        // Luhn check over exactly 15 digits, which fit in a long. It walks from the rightmost
        // digit (index 15) and doubles every even index. A doubled digit's own digits are summed,
        // so 8 becomes 16, which adds 1+6=7.
        if(imei != null && imei.matches("^\\d{15}$")) {
            long number = Long.parseLong(imei);
            int sum = 0;
            for(int index = 15; index >= 1; index--) {
                int digit = (int) (number % 10);
                if(index % 2 == 0) {
                    digit *= 2;
                }
                while(digit > 0) {
                    sum += digit % 10;
                    digit /= 10;
                }
                number /= 10;
            }
            return sum % 10 == 0;
        }
        return false;
    }

    public static boolean isUuid(String str) {
        // Matches only the hyphenated 8-4-4-4-12 hex form, in either case, with no braces.
        return str != null && str.matches("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");
    }

    public static boolean isMacAddress(String str) {
        // Six hex pairs separated by '-' or ':'. The separators may be mixed within one address.
        return str != null && str.matches("^[0-9a-fA-F]{2}[-:][0-9a-fA-F]{2}[-:][0-9a-fA-F]{2}[-:][0-9a-fA-F]{2}[-:][0-9a-fA-F]{2}[-:][0-9a-fA-F]{2}$");
    }

    /**
     * Returns the UTM pairs that are present, always in the order listed below, with values as
     * getQueryParameter decodes them. Values are not re-encoded. A null uri or no UTM keys gives
     * "". For example, ?utm_source=a&utm_campaign=b gives "utm_campaign=b&utm_source=a".
     */
    public static String getUtmParams(Uri uri) {
        if (uri != null) {
            String[] paramKeys = new String[] {
                    "utm_campaign",
                    "utm_source",
                    "utm_medium",
                    "utm_term",
                    "utm_content"
            };
            ArrayList<String> params = new ArrayList<>();
            for (String paramKey : paramKeys) {
                String paramValue = uri.getQueryParameter(paramKey);
                if (paramValue != null) {
                    params.add(paramKey + "=" + paramValue);
                }
            }
            return TextUtils.join("&", params);
        }
        return "";
    }
}
