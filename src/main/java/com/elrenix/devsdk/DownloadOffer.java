/*
 * Turns one offer JSON object into an OfferItem and decides how the offer wall shows it. The
 * constructor copies keys into inherited and own fields. The status string kept in extraInfo then
 * drives the button text, text color and availability, each checking with Utils.isPackageInstalled
 * whether packageId is on the device. Opening an offer starts OfferWallDownloadOfferActivity with
 * this offer's id as the "wall_id" extra.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadOffer extends OfferItem implements Serializable {
    protected String packageId = "";
    protected int timeLeft = 0;
    protected int completeCount = 0;
    protected String actionStep = "";
    protected int id = 0;
    protected boolean recommended = false;

    protected static int downloadTypeKey = ResourceIds.offer_download_type;

    public DownloadOffer(JSONObject offerObject) {
        super();
        // Each getInt or getString throws JSONException on a missing key or a wrong type, and the
        // catch ends the assignments there: fields after the failing key keep their defaults, and
        // this constructor does not set enabled to true.
        try {
            id = offerObject.getInt("id");
            title = offerObject.getString("logo_url");
            subtitle = offerObject.getString("name");
            url = offerObject.getString("short_description");
            rewardText = "";
            actionStep = offerObject.getString("action_step");
            imageUrl = offerObject.getString("description");
            points = offerObject.getInt("prize");
            extraInfo = offerObject.getString("status");
            category = offerObject.getString("type");
            // compareTo(...) == 0 is an exact, case-sensitive match, so only the value "true" sets
            // the flag; "True" or "1" leave it false.
            featured = offerObject.getString("is_highlight").compareTo("true") == 0;
            packageId = offerObject.getString("package_id");
            timeLeft = offerObject.getInt("time_left");
            completeCount = offerObject.getInt("complete_count");
            recommended = offerObject.getString("is_recommend").compareTo("true") == 0;
            enabled = true;
        }
        catch (JSONException ex) {
        }
    }

    @Override
    public void onOpen(Activity offerWallActivity) {
        Intent intent = new Intent(offerWallActivity, OfferWallDownloadOfferActivity.class);
        intent.putExtra("wall_id", this.getId());
        offerWallActivity.startActivity(intent);
    }

    @Override
    public String getButtonText(Activity offerWallActivity) {
        String button = super.getButtonText(offerWallActivity);
        // Status "accept" gives the redeem text when the package is installed and the install text
        // when it is not. "available" gives the do text, and any other status keeps the base class
        // text.
        if (this.getExtraInfo().compareTo("accept") == 0) {
            if (Utils.isPackageInstalled(offerWallActivity, this.getPackageId()))
                button = LocaleUtils.getString(ResourceIds.btn_redeem);
            else
                button = LocaleUtils.getString(ResourceIds.btn_install);
        } else if (this.getExtraInfo().compareTo("available") == 0) {
            button = LocaleUtils.getString(ResourceIds.btn_do);
        }
        return button;
    }

    @Override
    public int getTextColor(Activity offerWallActivity) {
        int textColor = super.getTextColor(offerWallActivity);
        // Uses the same branches as getButtonText and returns an ARGB int. Accepted offers whose
        // package is not installed and available offers share one value.
        if (this.getExtraInfo().compareTo("accept") == 0) {
            if (Utils.isPackageInstalled(offerWallActivity, this.getPackageId()))
                textColor = 0xff49b3d8;
            else
                textColor = 0xff11ba00;
        } else if (this.getExtraInfo().compareTo("available") == 0) {
            textColor = 0xff11ba00;
        }
        return textColor;
    }

    @Override
    public String getRewardText() {
        // The completed count is passed as the single format argument, so a count of 12 arrives as
        // the string "12".
        return LocaleUtils.getFormattedString(ResourceIds.offer_download_subtitle, new String[]{Integer.toString(this.getCompleteCount())});
    }

    @Override
    public boolean isAvailable(Activity offerWallActivity) {
        // True only for an enabled offer that is either accepted, or available with its package
        // not yet installed. An available offer whose package is already installed, for example,
        // yields false.
        boolean available = false;
        if (this.enabled) {
            if (this.extraInfo.compareTo("accept") == 0)
                available = true;
            else if (this.extraInfo.compareTo("available") == 0 &&
                    !Utils.isPackageInstalled(offerWallActivity, this.packageId)) {
                available = true;
            }
        }
        return available;
    }

    public int getId() {
        return id;
    }

    public String getPackageId() {
        return packageId;
    }

    public int getTimeLeft() {
        return timeLeft;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public String getActionStep() {
        return actionStep;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setTimeLeft(int timeLeft) {
        this.timeLeft = timeLeft;
    }

    public static String getDownloadTypeText() {
        return LocaleUtils.getString(downloadTypeKey);
    }

    public boolean isRecommended() {
        return recommended;
    }
}
