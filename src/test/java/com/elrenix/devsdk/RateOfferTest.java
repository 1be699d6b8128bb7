package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateOfferTest extends OfferWallSession {
	@Test
	public void acceptRateInStoreAndRedeemPaysTheGame() throws Exception {
		openWall();
		runner.step("row OfferWallList 1");
		assertTrue(runner.front() instanceof OfferWallRateOfferActivity);
		assertEquals("Rate this game", text("OfferWallRateOfferTitle"));

		runner.step("tap OfferWallRateOfferAcceptButton");
		runner.step("button positive");
		// the offer is now accepted: the rate prompt opens by itself and leads to the store
		assertTrue(shown("OfferWallRateOfferRateButton"));
		assertEquals(string(R.string.alert_message_rate_go_to_rate), dialog());
		startedLinks();
		runner.step("button positive");
		assertEquals("market://details?id=com.elrenix.funbig2", startedLinks().get(0));

		// back from the store, the offer can be redeemed
		runner.step("back");
		runner.step("row OfferWallList 1");
		runner.step("tap OfferWallRateOfferRedeemButton");
		assertTrue(unityGot("Game.OnCoin(100)"));
		assertTrue(dialog().contains("100"));
	}
}
