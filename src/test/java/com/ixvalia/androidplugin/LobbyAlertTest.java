/*
 * Walks the lobby popup queue one alert at a time. Each alert is read the way Unity receives it,
 * then confirmed, and the test checks where it leads: the shop activity, a market page, the offer
 * wall, the contribution wall, a video reward callback, and finally an empty queue. At the end a
 * partner package is installed and the offer count must drop by one. The runner field is shared
 * with the lobby() helper, so both act on the same started app.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.elrenix.devsdk.OfferWallActivity;
import com.elrenix.devsdk.OfferWallContributionActivity;
import com.elrenix.devsdk.ShopActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import standin.Runner;

/** Job 13: the lobby's alerts as Unity reads them, each confirmed to what it offers; the offer count. */
@RunWith(RobolectricTestRunner.class)
public class LobbyAlertTest {
    private final Runner runner = new Runner();

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void lobbyAlertsLeadToWhatTheyOffer() throws Exception {
        Printed.keep();
        // UnityPlayer.messages is static, so entries from earlier tests are cleared. The later
        // contains check for OnGetVideoReward needs a list holding only this test's messages.
        UnityPlayer.messages.clear();
        runner.start();
        // The language is set before init so the alerts come in English. SdkStartTest shows that
        // the default text is zh.
        runner.step("call SetUsingLanguage en_us");
        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        runner.step("call SetUID player-1");

        // The purchase alert reaches Unity with its text still the raw %%PURCHASE_MESSAGE%%
        // placeholder.
        assertEquals("%%PURCHASE_MESSAGE%%<sp>Buy<sp>Cancel<sp>purchaseDiscount", lobby());
        runner.step("call ConfirmLobbyPopupMessage");
        assertEquals(ShopActivity.class, runner.front().getClass());
        runner.step("back");

        assertEquals("Do you like this game?<sp>I like it<sp>I don't like it<sp>rate", lobby());
        // This alert is confirmed by calling Plugin directly instead of through the runner. Its
        // result is read as the application's next started activity, whose data must be the market
        // URI for the app's package.
        Plugin.ConfirmLobbyPopupMessage();
        assertEquals("market://details?id=com.elrenix.funbig2",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        assertEquals("Get free coins now?<sp>Collect<sp>Give up<sp>newApp", lobby());
        runner.step("call ConfirmLobbyPopupMessage");
        assertEquals(OfferWallActivity.class, runner.front().getClass());
        runner.step("back");

        assertEquals("Get free coins now?<sp>Collect<sp>Give up<sp>contribution_ready", lobby());
        runner.step("call ConfirmLobbyPopupMessage");
        assertEquals(OfferWallContributionActivity.class, runner.front().getClass());
        runner.step("back");

        assertEquals("Get free coins now?<sp>Collect<sp>Give up<sp>watchVideo", lobby());
        runner.step("call ConfirmLobbyPopupMessage");
        // Confirming watchVideo starts no activity. It only sends OnGetVideoReward to the Game
        // object named at InitOfferWall.
        assertTrue(UnityPlayer.messages.contains("Game.OnGetVideoReward()"));

        // After five alerts the queue is empty, so the popup carries an empty argument and lobby()
        // returns "".
        assertEquals("", lobby());
        runner.step("call GetInGameAlertMessage Game|OnAlert");
        // With no in-game alert pending, OnAlert is sent with an empty argument.
        assertEquals("Game.OnAlert()", UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));

        // The count is read before com.example.partnergame is installed. After the install the
        // count must be exactly one lower, so an offer for that package is no longer counted.
        int offers = (Integer) runner.step("call GetOfferCount");
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.example.partnergame";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(partner);
        assertEquals(offers - 1, runner.step("call GetOfferCount"));
    }

    /** The lobby alert Unity receives: "message<sp>positive<sp>negative<sp>type", or "" for none. */
    private String lobby() throws Exception {
        // lobby() takes the last message and strips the "Lobby.OnPopup(" prefix and the final ")".
        // For example, Lobby.OnPopup(a<sp>b) returns a<sp>b.
        runner.step("call GetLobbyPopupMessage Lobby|OnPopup|true");
        String last = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        // Passing last as the assertion message shows the actual entry if the prefix check fails.
        assertTrue(last, last.startsWith("Lobby.OnPopup("));
        return last.substring("Lobby.OnPopup(".length(), last.length() - 1);
    }
}
