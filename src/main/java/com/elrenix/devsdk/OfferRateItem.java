/*
 * Offer-wall entry for a rate task, filled from one JSON object, that opens
 * OfferWallRateOfferActivity when chosen. The button label and text color depend on the status
 * string stored in extraInfo and on the class-wide redeemEnabled flag. Any status other than
 * "accept" or "available" keeps the OfferItem defaults.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class OfferRateItem extends OfferItem {



    protected String packageId = "";
    protected String actionStep = "";

    public String getActionStep(){
        return actionStep;
    }

    public OfferRateItem(JSONObject json) {
        // Fields are read in order, and the first missing or mistyped key throws JSONException,
        // which is swallowed. Every field after that point keeps its default, so packageId or
        // actionStep may stay "" and enabled is not set to true, since its assignment comes last.
        try {
            this.title = json.getString("logo_url");
            this.subtitle = json.getString("name");
            this.url = json.getString("short_description");
            this.rewardText = "";
            this.points = json.getInt("prize");
            this.actionStep = json.getString("action_step");
            this.imageUrl = json.getString("description");
            this.extraInfo = json.getString("status");
            this.category = json.getString("type");
            // Only the exact, case-sensitive string "true" marks the item as featured.
            this.featured = json.getString("is_highlight").compareTo("true") == 0;
            this.packageId = json.getString("package_id");
            this.enabled = true;
        } catch (JSONException e) {
        }

    }

    @Override
    public void onOpen(Activity activity) {
        activity.startActivity(new Intent(activity, OfferWallRateOfferActivity.class));
    }

    /**
     * Static, so every rate item shares one type-label resource, and getTypeLabel reads it without
     * an instance.
     */
    protected static int typeResId = ResourceIds.offer_rate_type;

    @Override
    public String getButtonText(Activity activity) {
        String buttonText = super.getButtonText(activity);
        // Worked cases: status "accept" shows btn_rate when redeemEnabled is false and btn_redeem
        // when it is true; "available" shows btn_do; any other status keeps the text from super.
        if (this.getExtraInfo().compareTo("accept") == 0) {
            if (redeemEnabled) {
                buttonText = LocaleUtils.getString(ResourceIds.btn_redeem);
            } else {
                buttonText = LocaleUtils.getString(ResourceIds.btn_rate);
            }

        } else if (this.getExtraInfo().compareTo("available") == 0) {
            buttonText = LocaleUtils.getString(ResourceIds.btn_do);
        }
        return buttonText;
    }

    @Override
    public int getTextColor(Activity activity) {
        // Uses the same status branches as getButtonText, so label and color stay paired. The
        // values are opaque ARGB ints, and "accept" without redeem shares its color with
        // "available".
        int color = super.getTextColor(activity);
        if (this.getExtraInfo().compareTo("accept") == 0) {
            if (redeemEnabled) {
                color = 0xff49b3d8;
            } else {
                color = 0xff11ba00;
            }

        } else if (this.getExtraInfo().compareTo("available") == 0) {
            color = 0xff11ba00;
        }
        return color;
    }


    /**
     * Read by every instance's label and color methods, so setting it changes all rate items at
     * once, including ones already built.
     */
    static boolean redeemEnabled = false;

    public String getPackageId() {
        return packageId;
    }

    public static String getTypeLabel(){
        return LocaleUtils.getString(typeResId);
    }
}
