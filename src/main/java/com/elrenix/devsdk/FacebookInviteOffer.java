/*
 * Models an invite-friends offer-wall item, filled from a server JSON object and opened in
 * OfferWallFacebookInviteFriendOfferActivity. Whether it is available depends on SDK state, the
 * status string and a cooldown: shareAvailableTime is the construction time plus
 * rewarded_share_cd. An "available" offer becomes usable only after that moment, while "redeem" is
 * usable at once. The button text, color and points text switch on whether points is positive.
 */
package com.elrenix.devsdk;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookInviteOffer extends OfferItem
{
    protected static int inviteType = ResourceIds.offer_facebook_invite_friend_type;
    protected String actionStep = "";
    protected int completeCount = 0;
    protected String prizeTag = "";
    protected String shareTitle = "";
    protected String shareMessage = "";
    protected int rewardedShareCd = 0;
    protected int shareAvailableTime = 0;
    protected String appLinkUrl = "";
    protected String previewImageUrl = "";

    /**
     * Several keys land in differently named fields (logo_url into title, short_description into
     * url, description into imageUrl), so those getters return these values. A missing key throws
     * and is swallowed, which leaves enabled unset here and leaves the fields after the failing
     * key at their initial values.
     */
    public FacebookInviteOffer(JSONObject object)
    {
        try
        {
            this.title = object.getString("logo_url");
            this.subtitle = object.getString("name");
            this.url = object.getString("short_description");
            this.rewardText = "";
            this.points = object.getInt("prize");
            this.prizeTag = object.getString("prize_tag");
            this.extraInfo = object.getString("status");
            this.actionStep = object.getString("action_step");
            this.imageUrl = object.getString("description");
            this.category = object.getString("type");
            // featured is true only for the exact string "true".
            this.featured = object.getString("is_highlight").compareTo("true") == 0;
            this.completeCount = object.getInt("complete_count");
            this.shareTitle = object.getString("share_title");
            this.shareMessage = object.getString("share_message");
            this.rewardedShareCd = object.getInt("rewarded_share_cd");
            this.appLinkUrl = object.getString("app_link_url");
            this.previewImageUrl = object.getString("preview_image_url");
            // Measured from construction time in the units of Utils.getUnixTime; for example, time
            // 1000 with rewarded_share_cd 60 gives 1060.
            this.shareAvailableTime = Utils.getUnixTime() + this.rewardedShareCd;

            this.enabled = true;
        }
        catch (JSONException e) {}
    }

    @Override
    public void onOpen(Activity parentActivity)
    {
        Intent intent = new Intent(parentActivity, OfferWallFacebookInviteFriendOfferActivity.class);
        parentActivity.startActivity(intent);
    }

    @Override
    public String getRewardText()
    {
        return LocaleUtils.getFormattedString(
                ResourceIds.offer_facebook_invite_friend_subtitle,
                new String[]{Integer.toString(this.getCompleteCount())}
        );
    }

    @Override
    public String getButtonText(Activity parentActivity)
    {
        // A positive points value means a reward is waiting, so the button offers to collect it
        // rather than to do the task.
        return this.points > 0 ? LocaleUtils.getString(ResourceIds.btn_collect) : LocaleUtils.getString(ResourceIds.btn_do);
    }

    @Override
    public int getTextColor(Activity parentActivity)
    {
        super.getTextColor(parentActivity);

        return this.points > 0 ? -11947048 : -15615488;
    }

    @Override
    public boolean isAvailable(Activity parentActivity)
    {
        // && binds tighter than ||, so the cooldown applies only to "available": "redeem" passes
        // at any time, while "available" at time 1050 against 1060 fails.
        return this.enabled && LSDevSDK.isFacebookInit
                && (this.extraInfo.equals("redeem") || this.extraInfo.equals("available") && Utils.getUnixTime() >= this.shareAvailableTime);
    }

    public String getActionStep()
    {
        return this.actionStep;
    }

    @Override
    public String formatPoints()
    {
        // With zero points the label is the prize tag followed by a space and the SDK unit instead
        // of the numeric format.
        return this.getPoints() > 0 ? super.formatPoints() : this.prizeTag + " " + LSDevSDK.getUnit();
    }

    public int getCompleteCount()
    {
        return this.completeCount;
    }

    @Override
    public String getImageUrl()
    {
        // Returns the value read from the description key.
        return this.imageUrl;
    }

    public static String getTypeName()
    {
        return LocaleUtils.getString(inviteType);
    }

    public String getShareTitle()
    {
        return this.shareTitle;
    }

    public String getShareMessage()
    {
        return this.shareMessage;
    }

    public int getRewardedShareCd()
    {
        return this.rewardedShareCd;
    }

    public int getShareAvailableTime()
    {
        return this.shareAvailableTime;
    }

    public String getAppLinkUrl()
    {
        return this.appLinkUrl;
    }

    public String getPreviewImageUrl()
    {
        return this.previewImageUrl;
    }
}
