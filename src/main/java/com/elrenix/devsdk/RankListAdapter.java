/*
 * Adapts a list of RankEntry objects to a list view, one row per entry, filled from the
 * leaderboard item layout and reusing row views where it can.
 */
package com.elrenix.devsdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter for the contribution leaderboard; each row shows the rank, name and contribution of
 * the RankEntry at its position.
 */
class RankListAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list, not a copy, so changes to it appear after notifyDataSetChanged.
	 */
	private final ArrayList<RankEntry> items;
	private final LayoutInflater inflater;

	RankListAdapter(Context context, ArrayList<RankEntry> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, and only its three texts are reset below.
		if (convertView == null) {
			// false leaves attaching the row to the list view, while parent still supplies the
			// layout parameters.
			convertView = this.inflater.inflate(R.layout.offer_wall_contribution_leaderboard_item, parent, false);
		}

		RankEntry entry = this.items.get(position);

		((TextView) convertView.findViewById(R.id.OfferWallContributionLeaderboardItemRank)).setText(String.valueOf(entry.rank));
		((TextView) convertView.findViewById(R.id.OfferWallContributionLeaderboardItemName)).setText(entry.name);
		((TextView) convertView.findViewById(R.id.OfferWallContributionLeaderboardItemContribution)).setText(String.valueOf(entry.contribution));

		return convertView;
	}
}
