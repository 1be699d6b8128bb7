/*
 * Forwards a click on the leaderboard's back view to the activity's onBackPressed, like the system
 * back key.
 */
package com.elrenix.devsdk;

import android.view.View;

class LeaderboardBackClickListener implements View.OnClickListener {
	LeaderboardBackClickListener(OfferWallContributionLeaderboardActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
	private final OfferWallContributionLeaderboardActivity activity;
}
