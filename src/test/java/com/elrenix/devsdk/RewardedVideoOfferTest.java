/*
 * Opens the wall, picks the video row and taps Watch, then runs a wait step. The video offer
 * activity should be back in front with a Redeem button and a prize of 50 units. Redeeming sends
 * Game.OnCoin(50) to Unity and shows the completion dialog formatted with the amount and the unit.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoOfferTest extends OfferWallSession {
	@Test
	public void aWatchedVideoIsRedeemedForCoins() throws Exception {
		openWall();
		runner.step("row OfferWallList 3");
		assertTrue(runner.front() instanceof OfferWallRewardedVideoAdOfferActivity);
		assertTrue(shown("OfferWallRewardedVideoAdOfferWatchButton"));

		runner.step("tap OfferWallRewardedVideoAdOfferWatchButton");
		// After the wait, the ad has closed and the same offer activity must be in front again.
		runner.step("wait 5");
		assertTrue(runner.front() instanceof OfferWallRewardedVideoAdOfferActivity);
		assertTrue(shown("OfferWallRewardedVideoAdOfferRedeemButton"));
		assertEquals("50 " + LSDevSDK.getUnit(), text("OfferWallRewardedVideoAdOfferPrize"));

		runner.step("tap OfferWallRewardedVideoAdOfferRedeemButton");
		assertTrue(unityGot("Game.OnCoin(50)"));
		// The expected text is the resource string formatted with "50" and LSDevSDK.getUnit().
		assertEquals(string(R.string.alert_message_rewarded_video_ad_complete, "50", LSDevSDK.getUnit()), dialog());
	}
}
