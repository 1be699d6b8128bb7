/*
 * Shows a contribution leaderboard from entries passed in the launching intent under "rankUser". A
 * bold header row, built from the same item layout as the data rows, sits above rows supplied by
 * RankListAdapter.
 */
package com.elrenix.devsdk;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class OfferWallContributionLeaderboardActivity extends LSDevSDKBaseActivity {
	
	private ListView listView;
	private RankListAdapter rankAdapter = null;
	/**
	 * Overwritten in onCreate by the intent extra; if the extra is absent, the field becomes null.
	 */
	private ArrayList<RankEntry> rankList = new ArrayList<RankEntry>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(!LSDevSDK.isInit)
			finish();
        else {
        	setContentView(R.layout.offer_wall_contribution_leaderboard);
        	
        	((ImageView)findViewById(R.id.OfferWallHeadBack)).setOnClickListener(new LeaderboardBackClickListener(this));
        	((TextView)findViewById(R.id.OfferWallHeadTitle)).setText(LocaleUtils.getString(ResourceIds.offer_contribution_leaderboard));
        	listView = (ListView)findViewById(R.id.OfferWallContributionLeaderboardList);
        	// Unchecked cast: the extra must be a serialized ArrayList of RankEntry.
        	rankList = (ArrayList<RankEntry>) getIntent().getSerializableExtra("rankUser");
        	setupList();
        }
	}

	private void setupList() {
		// Inflated with listView as parent for layout params, but not attached, because
		// addHeaderView attaches it.
		View v = getLayoutInflater().inflate(R.layout.offer_wall_contribution_leaderboard_item, listView, false);
		TextView rankTitle = (TextView)v.findViewById(R.id.OfferWallContributionLeaderboardItemRank);
		TextView nameTitle = (TextView)v.findViewById(R.id.OfferWallContributionLeaderboardItemName);
		TextView contributionTitle = (TextView)v.findViewById(R.id.OfferWallContributionLeaderboardItemContribution);
		
		rankTitle.setText(LocaleUtils.getString(ResourceIds.offer_contribution_leaderboard_rank));
		nameTitle.setText(LocaleUtils.getString(ResourceIds.offer_contribution_leaderboard_name));
		contributionTitle.setText(LocaleUtils.getString(ResourceIds.offer_contribution_leaderboard_point));
		
		// Bold type sets the header row apart from the data rows, which share the same layout.
		rankTitle.setTypeface(null, Typeface.BOLD);
		nameTitle.setTypeface(null, Typeface.BOLD);
		contributionTitle.setTypeface(null, Typeface.BOLD);
		
		rankAdapter = new RankListAdapter(this, rankList);
		// isSelectable false makes the header ignore clicks; it is added before the adapter is
		// set, as older platform versions require.
		listView.addHeaderView(v,null,false);
        listView.setAdapter(rankAdapter);
	}
}
