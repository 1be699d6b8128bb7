/*
 * Starts the plugin without InitOfferWall and makes billing and Play Games calls, each naming a
 * Unity object and callback. Each call must answer Unity at once with its failure message. Queries
 * and friends get empty arguments, and login calls its failure method. A purchase sends false and
 * two nulls, and a subscribe sends false and three nulls, with fields joined by <sp>.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Runner;

/** Jobs 14 and 20: billing and games calls made before InitOfferWall answer Unity with failures in Plugin's formats. */
@RunWith(RobolectricTestRunner.class)
public class BeforeSdkStartTest {

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void billingAndGamesCallsBeforeTheSdkStartsReportFailure() throws Exception {
        Runner runner = new Runner();
        runner.start();
        runner.step("call QueryIAB Shop|OnItems|coins_100");
        runner.step("call IABPurchase Shop|OnPurchase|coins_100");
        runner.step("call Subscribe Shop|OnSubscribe|sub_vip_monthly");
        runner.step("call QuerySubscriptionStatus Shop|OnStatus|sub_vip_monthly");
        runner.step("call LoginGPGS Games|OnLogin|OnLoginFailed");
        runner.step("call QueryGPGSFriends Games|OnFriends");
        // Comparing the whole list checks the order of the replies and that no other message
        // reached Unity.
        assertEquals(List.of("Shop.OnItems()", "Shop.OnPurchase(false<sp>null<sp>null)", "Shop.OnSubscribe(false<sp>null<sp>null<sp>null)",
                "Shop.OnStatus()", "Games.OnLoginFailed()", "Games.OnFriends()"), UnityPlayer.messages);
    }
}
