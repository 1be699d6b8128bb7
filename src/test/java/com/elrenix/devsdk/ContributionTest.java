/*
 * Starts the SDK and steps through lobby popups until contribution_ready appears, then confirms it
 * to open the contribution screen. It checks today's and yesterday's info and that the time-left
 * text changes. Signing once pays 50 coins and raises today's count from 0 to 10. A second sign is
 * refused without coins. The leaderboard has four rows, with Bob in the third.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContributionTest extends OfferWallSession {
	@Test
	public void signingOncePaysAndTheLeaderboardLists() throws Exception {
		runner.start();
		startSdk();
		// the lobby alert that leads to the contribution comes after the purchase, rate and new-app ones
		for (int i = 0; i < 5 && !String.valueOf(runner.step("call GetLobbyPopupMessage true")).endsWith("<sp>contribution_ready"); i++);
		runner.step("call ConfirmLobbyPopupMessage");
		assertTrue(runner.front() instanceof OfferWallContributionActivity);
		assertEquals(string(R.string.offer_contribution_today_info, "0", "--"), text("OfferWallContributionMyInfoToday"));
		assertEquals(string(R.string.offer_contribution_yesterday_info, "20", "3"), text("OfferWallContributionMyInfoYesterday"));
		String timeLeft = text("OfferWallContributionMyInfoTimeLeft");
		// The 5 s wait shows the countdown updates while the screen is open.
		runner.step("wait 5");
		assertNotEquals(timeLeft, text("OfferWallContributionMyInfoTimeLeft"));

		runner.step("tap OfferWallContributionSignButton");
		assertTrue(unityGot("Game.OnCoin(50)"));
		assertEquals(string(R.string.alert_message_offer_contribution_redeem_success, "50", LSDevSDK.getUnit(), "10"), dialog());
		runner.step("button positive");
		// Today's figure now matches the 10 in the success message.
		assertEquals(string(R.string.offer_contribution_today_info, "10", "--"), text("OfferWallContributionMyInfoToday"));

		UnityPlayer.messages.clear();
		runner.step("tap OfferWallContributionSignButton");
		assertEquals(string(R.string.alert_message_offer_contribution_already_signed), dialog());
		assertFalse(unityGot("Game.OnCoin(50)"));
		runner.step("button positive");

		runner.step("tap OfferWallContributionMyInfoLeaderboardButton");
		ListView list = (ListView) runner.find("OfferWallContributionLeaderboardList");
		assertEquals(4, list.getAdapter().getCount());
		// Index 2 is the third row. A null convertView makes the adapter build a fresh view.
		TextView name = (TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.OfferWallContributionLeaderboardItemName);
		assertEquals("Bob", name.getText().toString());
	}
}
