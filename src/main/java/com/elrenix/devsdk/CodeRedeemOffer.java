/*
 * Offer-wall entry built from a server JSON object; opening it starts
 * OfferWallCodeRedeemOfferActivity. Its reward line is a localized string filled with the complete
 * count, and its points label is the prize tag joined with the SDK unit.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeRedeemOffer extends OfferItem {
    protected String actionStep = "";
    protected int completeCount = 0;
    protected String prizeTag = "";
    protected static int redeemTypeResId = R.string.offer_code_redeem_type;

    public CodeRedeemOffer(final JSONObject json) {
        // The reads run in order inside one try. A missing or mistyped key stops them at that key,
        // which leaves later fields at their defaults and enabled not set here.
        try {
            title = json.getString("logo_url");
            subtitle = json.getString("name");
            url = json.getString("short_description");
            rewardText = "";
            points = json.getInt("prize");
            prizeTag = json.getString("prize_tag");
            extraInfo = json.getString("status");
            actionStep = json.getString("action_step");
            imageUrl = json.getString("description");
            category = json.getString("type");
            // Featured only for the exact lowercase text "true", because compareTo is
            // case-sensitive.
            featured = json.getString("is_highlight").compareTo("true") == 0;
            completeCount = json.getInt("complete_count");
            enabled = true;
        } catch(JSONException ignored) {}
    }

    @Override public void onOpen(final Activity activity) {
        activity.startActivity(new Intent(activity, OfferWallCodeRedeemOfferActivity.class));
    }

    @Override public String getRewardText() {
        // For example, a completeCount of 7 fills the subtitle's placeholder with "7".
        return LocaleUtils.getFormattedString(R.string.offer_code_redeem_subtitle, new String[] {Integer.toString(getCompleteCount())});
    }

    @Override public String getButtonText(final Activity activity) {
        return LocaleUtils.getString(R.string.btn_do);
    }

    @Override public boolean isAvailable(final Activity activity) {
        return enabled;
    }

    @Override public int getTextColor(final Activity activity) {
        super.getTextColor(activity);
        return 0xFF11BA00;
    }

    public String getActionStep() {
        return actionStep;
    }

    @Override public String formatPoints() {
        // For example, prizeTag "50" with unit "pts" gives "50 pts"; the numeric points value is
        // not used here.
        return new StringBuilder().append(prizeTag).append(" ").append(LSDevSDK.getUnit()).toString();
    }

    public int getCompleteCount() { return completeCount; }

    @Override public String getImageUrl() { return imageUrl; }

    public static String getRedeemTypeLabel() {
        return LocaleUtils.getString(redeemTypeResId);
    }
}
