package com.elrenix.devsdk;

import java.io.Serializable;

/**
 * One row of the contribution ranking. Serializable, because the list travels to the leaderboard
 * screen as an intent extra.
 */
class RankEntry implements Serializable {
	RankEntry(int rank, String name, int contribution) {
		this.rank = rank;
		this.name = name;
		this.contribution = contribution;
	}

	final int rank;
	final String name;
	final int contribution;
}
