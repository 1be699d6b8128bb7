/*
 * Opens the code redeem offer (row 2 of the wall). Tapping redeem with an empty field gives the
 * input error. WELCOME100 sends Game.OnCoin(100) to Unity, shows the completion message with the
 * prize and unit, and clears the field. Using the same code a second time gives error 2 and pays
 * nothing.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CodeRedeemOfferTest extends OfferWallSession {
	@Test
	public void aGoodCodePaysOnceAndAnEmptyOneIsRefused() throws Exception {
		openWall();
		runner.step("row OfferWallList 2");
		assertTrue(runner.front() instanceof OfferWallCodeRedeemOfferActivity);

		runner.step("tap OfferWallCodeRedeemOfferRedeemButton");
		assertEquals(string(R.string.alert_message_code_redeem_input_error), dialog());
		runner.step("button positive");

		runner.step("type OfferWallCodeRedeemOfferRedeemCodeEditText WELCOME100");
		runner.step("tap OfferWallCodeRedeemOfferRedeemButton");
		assertTrue(unityGot("Game.OnCoin(100)"));
		assertEquals(string(R.string.alert_message_code_redeem_complete, "100", LSDevSDK.getUnit()), dialog());
		// The field is emptied after a successful redeem.
		assertEquals("", text("OfferWallCodeRedeemOfferRedeemCodeEditText"));
		runner.step("button positive");

		// Clears the recorded messages so the next check sees only what the second attempt sent.
		UnityPlayer.messages.clear();
		runner.step("type OfferWallCodeRedeemOfferRedeemCodeEditText WELCOME100");
		runner.step("tap OfferWallCodeRedeemOfferRedeemButton");
		assertEquals(string(R.string.alert_message_code_redeem_redeem_error_2), dialog());
		assertFalse(unityGot("Game.OnCoin(100)"));
	}
}
