/*
 * Offer-wall entry for rewarded video ads, built from a JSON object sent by the server. The
 * constructor fills the inherited OfferItem fields, and the overrides shape how the entry is
 * shown. The reward line shows how many times the offer has been completed, the button text and
 * text color switch on whether points are above zero, and opening the entry starts the
 * rewarded-video offer screen. The entry is available only while it is enabled and rewarded video
 * ads are switched on SDK-wide.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferWallOffer extends OfferItem {
  protected String actionStep = "";
  protected int completeCount = 0;
  protected String prizeTag = "";
  protected static int adTypeLabelRes = ResourceIds.offer_rewarded_video_ad_type;
  public OfferWallOffer(JSONObject raw) {
    // A missing or mistyped key stops parsing at that read and the exception is ignored, so fields
    // after it keep their defaults; enabled is set to true only when every key was read.
    try {
      title = raw.getString("logo_url");
      subtitle = raw.getString("name");
      url = raw.getString("short_description");
      rewardText = "";
      points = raw.getInt("prize");
      prizeTag = raw.getString("prize_tag");
      extraInfo = raw.getString("status");
      actionStep = raw.getString("action_step");
      imageUrl = raw.getString("description");
      category = raw.getString("type");
      featured = (raw.getString("is_highlight").compareTo("true")==0);
      completeCount = raw.getInt("complete_count");
      enabled = true;
    } catch (JSONException e) { }
  }
  @Override
  public void onOpen(Activity activity) {
    activity.startActivity(new Intent(activity, OfferWallRewardedVideoAdOfferActivity.class));
  }

  @Override
  public String getRewardText() {
    return LocaleUtils.getFormattedString(ResourceIds.offer_rewarded_video_ad_subtitle, new String[] { Integer.toString(getCompleteCount()) });
  }

  @Override
  public String getButtonText(Activity activity) {
    if (points>0) {
      return LocaleUtils.getString(ResourceIds.btn_collect);
    } else {
      return LocaleUtils.getString(ResourceIds.btn_do);
    }
  }
  @Override
  public boolean isAvailable(Activity activity) {
    return (enabled && LSDevSDK.isRewardedVideoAdEnable);
  }
  @Override
  public int getTextColor(Activity activity) {
    super.getTextColor(activity);
    return (points>0)?0xff49b3d8:0xff11ba00;
  }
  public String getActionStep() {
    return actionStep;
  }
  @Override
  public String formatPoints() {
    // With zero or negative points the prize tag and the SDK unit are shown instead of a number.
    if (getPoints()>0) {
      return super.formatPoints();
    } else {
      return prizeTag+" "+LSDevSDK.getUnit();
    }
  }
  public int getCompleteCount() {
    return completeCount;
  }
  @Override
  public String getImageUrl() {
    return imageUrl;
  }
  
  public static String getTypeName() {
    return LocaleUtils.getString(adTypeLabelRes);
  }
}
