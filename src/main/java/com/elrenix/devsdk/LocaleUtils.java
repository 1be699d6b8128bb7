package com.elrenix.devsdk;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Switches the app's resources to the SDK language ("zh" or "en") and reads strings through
 * LSDevSDK.applicationContext. Formatted strings use String.format placeholders (%s, %1$s).
 */
public class LocaleUtils {
	public static void setSystemLanguage(String lang) {
		Resources resources = LSDevSDK.applicationContext.getResources();
		Configuration configuration = resources.getConfiguration();
		configuration.locale = new Locale(lang);
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}

	public static String getString(int id) {
		return LSDevSDK.applicationContext.getString(id);
	}

	public static String getLocalizedString(int id) {
		return getString(id);
	}

	public static String getString(int id, String[] args) {
		return getFormattedString(id, args);
	}

	public static String getFormattedString(int id, String[] args) {
		return String.format(getString(id), (Object[]) args);
	}
}
