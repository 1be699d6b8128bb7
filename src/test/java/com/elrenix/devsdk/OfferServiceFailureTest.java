/*
 * Uses the settings file to make four ad networks report no fill and the Facebook invite not
 * complete, then walks the wall. The video offer shows the no-ad dialog and keeps its Watch
 * button. The invite share leaves the offer on its Share button. Finally, no OnCoin message in
 * Unity's log shows that neither path paid out.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfferServiceFailureTest extends OfferWallSession {
	@Test
	public void noVideoToWatchAndADroppedInviteEarnNothing() throws Exception {
		JSONObject settings = read("stubs/example-settings.json");
		// All four networks are listed, so the video has no network left to fall back to.
		settings.getJSONObject("ads").put("no_fill", new JSONArray("[appodeal, chartboost, admob, unityads]"));
		settings.getJSONObject("facebook").put("invite_completes", false);
		use("standin.settings", settings);
		openWall();

		runner.step("row OfferWallList 3");
		runner.step("tap OfferWallRewardedVideoAdOfferWatchButton");
		assertEquals(string(R.string.alert_message_rewarded_video_ad_no_ad), dialog());
		runner.step("button positive");
		// After the dialog is dismissed, the Watch button is still visible, so the player can try
		// again.
		assertTrue(shown("OfferWallRewardedVideoAdOfferWatchButton"));
		runner.step("back");

		runner.step("row OfferWallList 4");
		runner.step("tap OfferWallFacebookInviteFriendOfferShareButton");
		assertTrue(runner.front() instanceof OfferWallFacebookInviteFriendOfferActivity);
		assertTrue(shown("OfferWallFacebookInviteFriendOfferShareButton"));
		// The whole Unity message log is searched as one string, so an OnCoin call of any amount
		// would fail the test.
		assertFalse(UnityPlayer.messages.toString().contains("OnCoin"));
	}
}
