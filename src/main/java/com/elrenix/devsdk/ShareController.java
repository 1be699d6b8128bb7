/*
 * Runs a share flow through static state shared with the click listeners and the share screen.
 * shareMessage stores the callback, marks a share as in progress and starts ShareActivity with the
 * text as extras. showShareScreen, called on that activity, builds one intent for each of three
 * social apps plus a generic one, then either shows a picker of the installed apps or goes
 * straight to the system chooser. A listener records the chosen target before launching, and
 * onShareResult reads it to decide success, logs a successful share to the server, calls back and
 * clears the state.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ShareController {
  private static boolean initialized = false;
  /**
   * Shared with the listeners: callback receives the outcome, inProgress refuses a second share
   * until the current one ends, and selectedTarget names the last launched target, which
   * onShareResult compares against "facebook".
   */
  static ShareCallback callback;
  static boolean inProgress = false;
  static String selectedTarget = "";
  
  /**
   * Package names used both to aim the app-specific intents and to look up each app's icon and
   * label.
   */
  private static String facebookPackage = "com.facebook.katana";
  private static String twitterPackage = "com.twitter.android";
  private static String googlePlusPackage = "com.google.android.apps.plus";
  
  public static void init() {
    if (initialized == false) {
      initialized = true;
    }
  }
  
  private static String extractUrl(String value) {
    String url = null;
    Pattern pattern = Pattern.compile("(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)", Pattern.MULTILINE | Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    Matcher matcher = pattern.matcher(value);
    if (matcher.find()) {
      url = value.substring(matcher.start(1), matcher.end());
    }
    Log.v("Extract url: "+value);
    Log.v("Url: "+url);
    return url;
  }
  
  /**
   * Starts a share unless one is already running, in which case the new caller is told false at
   * once and the running share is left untouched.
   */
  public static void shareMessage(Activity activity, String subject, String message, ShareCallback shareCallback) {
    if (inProgress) {
      if (shareCallback != null) shareCallback.onFinished(false);
      return;
    }
    selectedTarget = "";
    inProgress = true;
    // State is set before the activity starts, so the later result or cancel can report to this
    // callback.
    callback = shareCallback;
    
    Intent intent = new Intent(activity, ShareActivity.class);
    intent.putExtra("type", "message");
    intent.putExtra("subject", subject);
    intent.putExtra("message", message);
    activity.startActivity(intent);
    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }
  
  /**
   * Reads the extras put by shareMessage and handles only the "message" type; any other or missing
   * type ends the share with false, but only when a callback is set.
   */
  static void showShareScreen(Activity activity) {
    Bundle extras = activity.getIntent().getExtras();
    String type = extras.getString("type");
    String subject = extras.getString("subject");
    String message = extras.getString("message");
    if (type==null || type.equals("message")==false) {
      if (callback != null) {
        inProgress = false;
        selectedTarget = "";
        callback.onFinished(false);
        callback = null;
      }
      return;
    }
    
    Intent facebookIntent = buildFacebookIntent(type, subject, message);
    Intent twitterIntent = buildTwitterIntent(type, subject, message);
    Intent googlePlusIntent = buildGooglePlusIntent(type, subject, message);
    Intent otherIntent = buildGenericIntent(type, subject, message);

    // An app counts only when its intent resolves on the device; with none of the three, the
    // picker is skipped and selectedTarget is set to "other" first so onShareResult treats
    // RESULT_OK as success.
    boolean hasFacebook = Utils.isIntentResolvable(activity, facebookIntent);
    boolean hasTwitter = Utils.isIntentResolvable(activity, twitterIntent);
    boolean hasGooglePlus = Utils.isIntentResolvable(activity, googlePlusIntent);
    if (!hasFacebook && !hasTwitter && !hasGooglePlus) {
      selectedTarget = "other";
      activity.startActivityForResult(Intent.createChooser(otherIntent, "Share.."), LSDevSDK.SHARE_RC);
      return;
    }
    
    activity.setContentView(R.layout.share);
    LinearLayout backgroundLayout = (LinearLayout)activity.findViewById(R.id.ShareBackground);
    LinearLayout facebookLayout = (LinearLayout)activity.findViewById(R.id.ShareFacebookLayout);
    LinearLayout twitterLayout = (LinearLayout)activity.findViewById(R.id.ShareTwitterLayout);
    LinearLayout googlePlusLayout = (LinearLayout)activity.findViewById(R.id.ShareGooglePlusLayout);
    ImageView facebookImage = (ImageView)activity.findViewById(R.id.ShareFacebookImage);
    ImageView twitterImage = (ImageView)activity.findViewById(R.id.ShareTwitterImage);
    ImageView googlePlusImage = (ImageView)activity.findViewById(R.id.ShareGooglePlusImage);
    TextView facebookText = (TextView)activity.findViewById(R.id.ShareFacebookText);
    TextView twitterText = (TextView)activity.findViewById(R.id.ShareTwitterText);
    TextView googlePlusText = (TextView)activity.findViewById(R.id.ShareGooglePlusText);
    Button shareButton = (Button)activity.findViewById(R.id.ShareButton);
    
    // Each app row is shown only when its intent resolves and its icon and label can be loaded; a
    // package that cannot be found during the lookup just loses its row.
    if (hasFacebook) {
      try {
        facebookImage.setImageDrawable(activity.getPackageManager().getApplicationIcon(facebookPackage));
        facebookText.setText((String)activity.getPackageManager().getApplicationLabel(activity.getPackageManager().getApplicationInfo(facebookPackage, 0)));
        facebookLayout.setVisibility(View.VISIBLE);
        facebookLayout.setOnClickListener(new FacebookShareClickListener(activity, facebookIntent));
      } catch (PackageManager.NameNotFoundException e) {
        facebookLayout.setVisibility(View.GONE);
      }
    } else {
      facebookLayout.setVisibility(View.GONE);
    }
    if (hasTwitter) {
      try {
        twitterImage.setImageDrawable(activity.getPackageManager().getApplicationIcon(twitterPackage));
        twitterText.setText((String)activity.getPackageManager().getApplicationLabel(activity.getPackageManager().getApplicationInfo(twitterPackage, 0)));
        twitterLayout.setVisibility(View.VISIBLE);
        twitterLayout.setOnClickListener(new TwitterShareClickListener(activity, twitterIntent));
      } catch (PackageManager.NameNotFoundException e) {
        twitterLayout.setVisibility(View.GONE);
      }
    } else {
      twitterLayout.setVisibility(View.GONE);
    }
    if (hasGooglePlus) {
      try {
        googlePlusImage.setImageDrawable(activity.getPackageManager().getApplicationIcon(googlePlusPackage));
        googlePlusText.setText((String)activity.getPackageManager().getApplicationLabel(activity.getPackageManager().getApplicationInfo(googlePlusPackage, 0)));
        googlePlusLayout.setVisibility(View.VISIBLE);
        googlePlusLayout.setOnClickListener(new GooglePlusShareClickListener(activity, googlePlusIntent));
      } catch (PackageManager.NameNotFoundException e) {
        googlePlusLayout.setVisibility(View.GONE);
      }
    } else {
      googlePlusLayout.setVisibility(View.GONE);
    }
    // The share button opens the chooser whichever app rows are visible, and tapping the
    // background cancels through ShareCancelClickListener.
    shareButton.setOnClickListener(new ChooserShareClickListener(activity, otherIntent));
    backgroundLayout.setOnClickListener(new ShareCancelClickListener(activity));
  }
  /**
   * Receives every activity result; anything not under SHARE_RC is ignored and leaves the share
   * running. For Facebook, RESULT_OK is not enough: the result must also carry a completion
   * gesture equal to "post". Every other target counts RESULT_OK as success. Success sends a
   * "share_log" request with an empty JSON body before the callback gets true.
   */
  static void onShareResult(Activity activity, int requestCode, int resultCode, Intent data) {
    Log.v("ShareController onActivityResult");
    
    if (requestCode != LSDevSDK.SHARE_RC) {
      return;
    }
    
    if (selectedTarget.equals("facebook")) {
      if (resultCode == Activity.RESULT_OK) {
        String gesture = data.getStringExtra("com.facebook.platform.extra.COMPLETION_GESTURE");
        if (gesture==null || gesture.equals("post")==false) {
          if (callback != null) callback.onFinished(false);
        } else {
          new ApiRequest().request("share_log", new JSONObject(), new ShareLogCallback());
          if (callback != null) callback.onFinished(true);
        }
      } else {
        if (callback != null) callback.onFinished(false);
      }
    } else {
      if (resultCode == Activity.RESULT_OK) {
        new ApiRequest().request("share_log", new JSONObject(), new ShareLogCallback());
        if (callback != null) callback.onFinished(true);
      } else {
        if (callback != null) callback.onFinished(false);
      }
    }
    
    // State is cleared only after the callback runs, so a callback that starts a new share right
    // away is refused by the inProgress check.
    callback = null;
    inProgress = false;
    selectedTarget = "";
    activity.finish();
  }
  /**
   * Reports failure and clears the progress flag and target without closing any activity; callback
   * stays set.
   */
  static void cancelShare(Activity activity) {
    if (callback != null) callback.onFinished(false);
    inProgress = false;
    selectedTarget = "";
  }
  
  /**
   * Builds the Facebook feed-dialog request for the "message" type and returns null for any other
   * type; the link comes from extractUrl and may be null, and the full message becomes the
   * description.
   */
  private static Intent buildFacebookIntent(String type, String subject, String message) {
    Intent intent = null;
    if (type.equals("message")) {
      intent = new Intent();
      intent.setPackage(facebookPackage);
      intent.setAction("com.facebook.platform.PLATFORM_ACTIVITY");
      intent.putExtra("com.facebook.platform.protocol.PROTOCOL_ACTION", "com.facebook.platform.action.request.FEED_DIALOG");
      intent.putExtra("com.facebook.platform.protocol.PROTOCOL_VERSION", 20130618);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.putExtra("com.facebook.platform.extra.LINK", extractUrl(message));
      intent.putExtra("com.facebook.platform.extra.TITLE", subject);
      intent.putExtra("com.facebook.platform.extra.SUBTITLE", (String)null);
      intent.putExtra("com.facebook.platform.extra.DESCRIPTION", message);
      intent.putExtra("com.facebook.platform.extra.PLACE", (String)null);
      intent.putExtra("com.facebook.platform.extra.REF", (String)null);
      intent.putExtra("com.facebook.platform.extra.APPLICATION_NAME", "");
      intent.putExtra("com.facebook.platform.extra.DATA_FAILURES_FATAL", true);
      intent.putExtra("com.facebook.platform.extra.APPLICATION_ID", "");
    }
    return intent;
  }
  /**
   * The Twitter and Google+ builders differ only in the target package; both send subject and
   * message as plain text and return null unless type is "message".
   */
  private static Intent buildTwitterIntent(String type, String subject, String message) {
    Intent intent = null;
    if (type.equals("message")) {
      intent = new Intent(Intent.ACTION_SEND);
      intent.setPackage(twitterPackage);
      intent.putExtra(Intent.EXTRA_SUBJECT, subject);
      intent.putExtra(Intent.EXTRA_TEXT, message);
      intent.setType("text/plain");
    }
    return intent;
  }
  private static Intent buildGooglePlusIntent(String type, String subject, String message) {
    Intent intent = null;
    if (type.equals("message")) {
      intent = new Intent(Intent.ACTION_SEND);
      intent.setPackage(googlePlusPackage);
      intent.putExtra(Intent.EXTRA_SUBJECT, subject);
      intent.putExtra(Intent.EXTRA_TEXT, message);
      intent.setType("text/plain");
    }
    return intent;
  }
  /**
   * Same plain-text send with no package set, so any app that accepts text/plain can be offered in
   * the chooser.
   */
  private static Intent buildGenericIntent(String type, String subject, String message) {
    Intent intent = null;
    if (type.equals("message")) {
      intent = new Intent(Intent.ACTION_SEND);
      intent.putExtra(Intent.EXTRA_SUBJECT, subject);
      intent.putExtra(Intent.EXTRA_TEXT, message);
      intent.setType("text/plain");
    }
    return intent;
  }
}
