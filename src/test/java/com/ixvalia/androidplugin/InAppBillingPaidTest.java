/*
 * With BillingService.paid set, a purchase and a subscription report success to Unity. Each reply
 * carries a token made of standin. followed by hex digits and dashes. Confirming the lobby popup
 * whose last field is purchaseDiscount opens ShopActivity with two items. Tapping the first item
 * buys it and returns to Plugin. tearDown resets the static flag.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.elrenix.devsdk.ShopActivity;
import com.unity3d.player.UnityPlayer;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BillingService;
import standin.GameServer;
import standin.Runner;

/** Job 14, paid (set in this test only): a purchase and a subscription complete with the server; the purchase-discount shop buys and closes. */
@RunWith(RobolectricTestRunner.class)
public class InAppBillingPaidTest {

    @After
    public void tearDown() {
        // paid is static, so it is reset here so that other tests see the default of false.
        BillingService.paid = false;
        GameServer.stop();
    }

    @Test
    public void paidPurchaseAndSubscriptionCompleteAndTheDiscountShopBuysItsItem() throws Exception {
        BillingService.paid = true;
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|GameManager|OnAddCoin|");
        runner.step("call SetUID player-1");

        runner.step("call IABPurchase Shop|OnPurchase|coins_100");
        String reply = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        // Reply format: true, the token, then the product id, joined by <sp>. The message is
        // passed to assertTrue so that a failure shows the actual reply.
        assertTrue(reply, reply.matches("Shop\\.OnPurchase\\(true<sp>standin\\.[-0-9a-f]+<sp>coins_100\\)"));

        runner.step("call Subscribe Shop|OnSubscribe|sub_vip_monthly");
        reply = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        // Subscribe puts one more field after true, here 86400, before the token and the product
        // id.
        assertTrue(reply, reply.matches("Shop\\.OnSubscribe\\(true<sp>86400<sp>standin\\.[-0-9a-f]+<sp>sub_vip_monthly\\)"));

        // The popup text's last <sp> field names the popup. Confirming it is what opens the shop.
        assertTrue(((String) runner.step("call GetLobbyPopupMessage true")).endsWith("<sp>purchaseDiscount"));
        runner.step("call ConfirmLobbyPopupMessage");
        assertTrue(runner.front() instanceof ShopActivity);
        ListView list = (ListView) runner.find("shop_list");
        assertEquals(2, list.getAdapter().getCount());
        // Each row is built by the adapter, and its label is read from the standard text1 view.
        TextView first = (TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1);
        assertEquals("100 coins", first.getText().toString());
        // Taps the first row; buying closes the shop and leaves Plugin in front.
        runner.step("row shop_list 0");
        assertEquals("Plugin", runner.front().getClass().getSimpleName());
    }
}
