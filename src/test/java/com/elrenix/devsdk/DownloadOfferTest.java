/*
 * The first test opens row 0, a download offer for Partner Game, and accepts and confirms it. It
 * checks that the store link carries a referrer. It then gives the package a launcher activity and
 * reopens the offer. The redeem button shows and the time left counts down, and redeeming pays
 * 300. The second test installs the package without any activity and checks that redeeming still
 * pays.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadOfferTest extends OfferWallSession {
	@Test
	public void acceptInstallAndRedeemPaysTheGame() throws Exception {
		openWall();
		runner.step("row OfferWallList 0");
		assertTrue(runner.front() instanceof OfferWallDownloadOfferActivity);
		assertEquals("Partner Game", text("OfferWallDownloadOfferTitle"));

		runner.step("tap OfferWallDownloadOfferAcceptButton");
		startedLinks();
		runner.step("button positive");
		assertTrue(startedLinks().get(0).startsWith("market://details?id=com.example.partnergame&referrer="));

		// the player installs the game and comes back to the offer
		ComponentName main = new ComponentName("com.example.partnergame", "com.example.partnergame.Main");
		// A MAIN and LAUNCHER filter on Main gives the package a launchable screen.
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		// Going back and reopening the row shows the offer again with the package now present.
		runner.step("back");
		runner.step("row OfferWallList 0");
		assertTrue(shown("OfferWallDownloadOfferRedeemButton"));
		String timeLeft = text("OfferWallDownloadOfferActionTimeLeft");
		runner.step("wait 5");
		// The assert message shows both texts on failure. The text must change and contain "59m5".
		assertTrue(timeLeft + " then " + text("OfferWallDownloadOfferActionTimeLeft"), !text("OfferWallDownloadOfferActionTimeLeft").equals(timeLeft) && text("OfferWallDownloadOfferActionTimeLeft").contains("59m5"));

		runner.step("tap OfferWallDownloadOfferRedeemButton");
		assertTrue(unityGot("Game.OnCoin(300)"));
		assertTrue(dialog().contains("300"));
	}

	@Test
	public void redeemingAGameThatHasNoLauncherScreenStillPays() throws Exception {
		openWall();
		runner.step("row OfferWallList 0");
		runner.step("tap OfferWallDownloadOfferAcceptButton");
		runner.step("button positive");
		// Only a PackageInfo is installed, with no activity or launcher filter.
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.partnergame";
		shadowOf(app.getPackageManager()).installPackage(game);
		runner.step("back");
		runner.step("row OfferWallList 0");
		runner.step("tap OfferWallDownloadOfferRedeemButton");
		assertTrue(unityGot("Game.OnCoin(300)"));
		assertTrue(dialog().contains("300"));
	}
}
