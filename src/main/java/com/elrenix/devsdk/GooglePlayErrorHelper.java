/*
 * Shows Google Play error UI for connection failures and activity results. resolveConnectionResult
 * calls result.a(activity, requestCode) when result.a() holds. Otherwise it shows the Play
 * services error dialog, or a plain message dialog if none exists. showActivityResultError maps
 * three Games result codes to localized messages and sends every other code to the standard
 * availability dialog.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.n;
import com.google.android.gms.games.GamesActivityResultCodes;

public class GooglePlayErrorHelper {
	public static boolean resolveConnectionResult(
			Activity activity,
			n client,
			ConnectionResult result,
			final int requestCode,
			String fallbackErrorString
	) {
		// Stays false on the dialog branch and when SendIntentException is thrown, so true means
		// the first call completed without throwing.
		boolean resolved = false;
		if (result.a()) {
			try {
				Log.v("has resolution");
				result.a(activity, requestCode);
				resolved = true;
			} catch (IntentSender.SendIntentException e) {
				Log.v("has resolution catch");
			}
		} else {
			Log.v("no resolution");
			// 不能解決的錯誤
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(result.c(), activity, requestCode);
			if (dialog == null) {
				dialog = createMessageDialog(activity, fallbackErrorString);
			}
			dialog.show();
		}
		return resolved;
	}

	public static void showActivityResultError(Activity activity,int requestCode,int actResp,int errString) {
		if (activity == null) {
			Log.v("*** No Activity. Can't show failure dialog!");
			// No dialog can be built without an activity, so it only logs.
			return;
		}

		Log.v("showActivityResultError");
		Dialog errorDialog = null;
		switch (actResp) {
			case GamesActivityResultCodes.RESULT_APP_MISCONFIGURED:
				errorDialog = createMessageDialog(activity, LocaleUtils.getLocalizedString(ResourceIds.google_game_app_misconfigured));
				break;
			case GamesActivityResultCodes.RESULT_LICENSE_FAILED:
				errorDialog = createMessageDialog(activity, LocaleUtils.getLocalizedString(ResourceIds.google_game_license_failed));
				break;
			case GamesActivityResultCodes.RESULT_SIGN_IN_FAILED:
				errorDialog = createMessageDialog(activity, LocaleUtils.getLocalizedString(ResourceIds.google_game_sign_in_failed));
				break;
			default:
				// Every other code checks Play services availability on the device. If services
				// are present, the code is SUCCESS, getErrorDialog returns null and the errString
				// resource is shown instead.
				int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
				errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, activity, requestCode, null);
				if (errorDialog == null) {
					Log.v("No standard error dialog available. Making fallback dialog.");
					errorDialog = createMessageDialog(activity, LocaleUtils.getLocalizedString(errString));
				}
				break;
		}
		errorDialog.show();
	}

	/**
	 * Create a {@link Dialog} showing the given message with a neutral confirm button.
	 *
	 * @param context    The activity from which the Dialog is to be created.
	 * @param errorStringRes The message you would like displayed.
	 * @return The neutral Dialog.
	 */
	public static Dialog createMessageDialog(Activity context, String errorStringRes) {
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		// The button label comes from the resource id ResourceIds.btn_confirm. With a null
		// listener, the button just dismisses the dialog.
		build.setMessage(errorStringRes).setNeutralButton(ResourceIds.btn_confirm,
				null);
		return build.create();
	}
}
