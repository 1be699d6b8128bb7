/*
 * Drives the invite offer from the wall through a share, a leave-and-return, and a redeem, using
 * the OfferWallSession helpers. The middle round trip reopens the same row to check that the
 * redeem state outlives the activity. The last steps check both the coin message that reaches
 * Unity and the completion dialog text.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookInviteOfferTest extends OfferWallSession {
	@Test
	public void aCompletedInviteIsRedeemedForCoins() throws Exception {
		openWall();
		// Row 4 is the invite row in the example server data, and the activity check below guards
		// against that index shifting.
		runner.step("row OfferWallList 4");
		assertTrue(runner.front() instanceof OfferWallFacebookInviteFriendOfferActivity);
		assertTrue(shown("OfferWallFacebookInviteFriendOfferShareButton"));

		runner.step("tap OfferWallFacebookInviteFriendOfferShareButton");
		// the reported share makes the offer's prize ready to collect, also when the player comes back later
		assertTrue(shown("OfferWallFacebookInviteFriendOfferRedeemButton"));
		runner.step("back");
		runner.step("row OfferWallList 4");
		assertTrue(runner.front() instanceof OfferWallFacebookInviteFriendOfferActivity);
		assertTrue(shown("OfferWallFacebookInviteFriendOfferRedeemButton"));
		// The prize label is the amount, a space, then LSDevSDK.getUnit(), so the test follows
		// whatever unit the SDK reports.
		assertEquals("100 " + LSDevSDK.getUnit(), text("OfferWallFacebookInviteFriendOfferPrize"));

		runner.step("tap OfferWallFacebookInviteFriendOfferRedeemButton");
		assertTrue(unityGot("Game.OnCoin(100)"));
		// The dialog is compared to the resource string formatted with "100" and the unit, so the
		// wording lives in the resources and not here.
		assertEquals(string(R.string.alert_message_facebook_invite_friend_complete, "100", LSDevSDK.getUnit()), dialog());
	}
}
