/*
 * Abstract, serializable base for offer-wall entries: it holds the shared text, image, point and
 * flag fields, which default to empty strings, 0 or false, and supplies display helpers that
 * subclasses may override. formatPoints builds the prize text from Utils.formatCount and the SDK
 * unit, and isAvailable returns the enabled flag, so an item stays unavailable until enabled is
 * set.
 */
package com.elrenix.devsdk;

import android.app.Activity;

import java.io.Serializable;

public abstract class OfferItem implements Serializable {

	public String getImageUrl() {
		return imageUrl;
	}
	
	public String getTitle(){
		return title;
	}
	
	public String getSubtitle(){
		return subtitle;
	}

	public String getUrl(){
		return url;
	}
	
	public String getRewardText() {
		return rewardText;
	}

	public String getSubTitle1() {
		return url;
	}

	public String getSubTitle2() {
		return getRewardText();
	}

	public String getDescription() {
		return imageUrl;
	}

	public String getPrizeText() {
		return formatPoints();
	}
	
	public int getPoints() { 
		return points;
	}
	
	/**
	 * Count and unit are joined by one space, e.g. points 1500 gives Utils.formatCount(1500) + " "
	 * + LSDevSDK.getUnit().
	 */
	public String formatPoints() { 
		return Utils.formatCount(getPoints()) + " " + LSDevSDK.getUnit();
	}
	
	public String getExtraInfo(){
		return extraInfo;
	}

	public void setExtraInfo(String extra){
		extraInfo = extra;
	}

	/**
	 * Empty here; OfferWallItemClickListener calls it on a row tap, so each subclass decides what
	 * opening does.
	 */
	public void onOpen(Activity activity) {
	}

	/**
	 * Returns one fixed ARGB value whatever the activity; subclasses override it to vary the
	 * color.
	 */
	public int getTextColor(Activity activity) {
		return 0xff11ba00;
	}

	public String getButtonText(Activity activity) {
		return LocaleUtils.getString(ResourceIds.btn_scout);
	}

	public boolean isAvailable(Activity activity) {
		return enabled;
	}

	protected static int offerType = ResourceIds.offer_type;

	protected String title = "";
	protected String subtitle = "";
	protected String url = "";
	protected String rewardText = "";
	protected String imageUrl = "";
	protected int points = 0;
	protected String extraInfo = "";
	protected String category = "";
	protected boolean featured = false;
	protected boolean enabled = false;
}
