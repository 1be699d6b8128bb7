package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Runner;

/** Job 14: the billing calls Unity makes, against the billing stand-in that answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class InAppBillingTest {

    @After
    public void tearDown() {
        // GameServer is static and shared, so it is stopped after each test to let the next test
        // start without it.
        GameServer.stop();
    }

    @Test
    public void unpaidPurchasesFailWhileItemsAndSubscriptionStatusAreListed() throws Exception {
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|GameManager|OnAddCoin|");
        runner.step("call SetUID player-1");

        runner.step("call QueryIAB Shop|OnItems|coins_100,coins_500");
        runner.step("call IABPurchase Shop|OnPurchase|coins_100");
        runner.step("call IABPurchase Shop|OnPurchase|no_such_item");
        runner.step("call Subscribe Shop|OnSubscribe|sub_vip_monthly");
        runner.step("call QuerySubscriptionStatus Shop|OnStatus|sub_vip_monthly,sub_vip_yearly,sub_unknown");

        assertTrue(UnityPlayer.messages.contains("Shop.OnItems("
                + "coins_100<sp>inapp<sp>$0.99<sp>990000<sp>USD<sp>100 coins<sp>A bag of 100 coins<end>"
                + "coins_500<sp>inapp<sp>$3.99<sp>3990000<sp>USD<sp>500 coins<sp>A chest of 500 coins<end>)"));
        // The purchase of a known sku and the purchase of an unknown one fail in the same way, so
        // exactly two identical failure messages must appear.
        assertEquals(2, UnityPlayer.messages.stream().filter(m -> m.equals("Shop.OnPurchase(false<sp>null<sp>null)")).count());
        assertTrue(UnityPlayer.messages.contains("Shop.OnSubscribe(false<sp>null<sp>null<sp>null)"));
        // Only the monthly sku reports true with 86400, while the yearly and unknown skus both
        // give false and 0.
        assertTrue(UnityPlayer.messages.contains("Shop.OnStatus(sub_vip_monthly<sp>true<sp>86400<end>"
                + "sub_vip_yearly<sp>false<sp>0<end>sub_unknown<sp>false<sp>0<end>)"));
        // After the failed purchases, the front activity is still the Plugin activity.
        assertEquals("Plugin", runner.front().getClass().getSimpleName());
    }
}
