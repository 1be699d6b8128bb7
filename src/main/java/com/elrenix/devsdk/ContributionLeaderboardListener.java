/*
 * Opens the leaderboard screen, passing the activity's rankList as the "rankUser" extra, so the
 * leaderboard gets whatever list the activity holds at click time.
 */
package com.elrenix.devsdk;

import android.content.Intent;
import android.view.View;

class ContributionLeaderboardListener implements View.OnClickListener {
	ContributionLeaderboardListener(OfferWallContributionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(activity, OfferWallContributionLeaderboardActivity.class);
		intent.putExtra("rankUser", activity.rankList);
		this.activity.startActivity(intent);
	}
	
	private final OfferWallContributionActivity activity;
}
