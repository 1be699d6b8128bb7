/*
 * Shows a tip dialog explaining the daily contribution bonus, filling the localized template with
 * five amounts derived from LSDevSDK.prizeRatio plus the unit name.
 */
package com.elrenix.devsdk;

import android.app.AlertDialog;
import android.view.View;

class ContributionBonusInfoListener implements View.OnClickListener {
	ContributionBonusInfoListener(OfferWallContributionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Each amount is floor(fraction / prizeRatio) cast to int, for fractions 1, 0.5, 0.1, 0.05
		// and 0.01; with prizeRatio 0.25 they become 4, 2, 0, 0 and 0, so small tiers can show as
		// zero.
		new AlertDialog.Builder(activity).setMessage(LocaleUtils.getFormattedString(
				ResourceIds.alert_message_offer_contribution_today_bonus_explain,
				new String[] { 
						String.valueOf((int)Math.floor(1D/LSDevSDK.prizeRatio)),
						String.valueOf((int)Math.floor(0.5D/LSDevSDK.prizeRatio)),
						String.valueOf((int)Math.floor(0.1D/LSDevSDK.prizeRatio)),
						String.valueOf((int)Math.floor(0.05D/LSDevSDK.prizeRatio)),
						String.valueOf((int)Math.floor(0.01D/LSDevSDK.prizeRatio)),LSDevSDK.getUnit()})
		).setTitle(LocaleUtils.getString(ResourceIds.alert_title_tips)
		).setPositiveButton(LocaleUtils.getString(ResourceIds.btn_confirm),null
		).show();
	}

	private final OfferWallContributionActivity activity;
}
