/*
 * Checks that a purchase made through the runner sends two analytics hits, a transaction and then
 * an event, each carrying the config's tracking id and the user id. It also checks that the
 * purchase screen is reported started and stopped once each. The test waits on lines that Printed
 * has collected rather than on fixed delays.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BillingService;
import standin.GameServer;
import standin.Runner;
import com.ixvalia.androidplugin.Printed;

/** Job 24: the config's tracking id sets up the tracker; SDK screens are tracked and a purchase sends its hits. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    @After
    public void stop() {
        GameServer.stop();
    }

    @Test
    public void purchaseSendsTransactionAndEventHitsWithTrackerAndUser() throws Exception {
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        runner.step("call SetUID player-1");
        // The purchase must wait until the config has loaded, because the tracker is set from the
        // config's tracking id.
        Printed.until(runner, () -> LSDevSDK.isConfigLoad);

        // Set before the purchase step so that it is in effect when the billing flow runs.
        BillingService.paid = true;
        runner.step("call IABPurchase Shop|OnPurchase|coins_100");
        String screen = " com.elrenix.devsdk.GoogleBillingPurchaseActivity";
        // The stop line of the purchase screen marks the end of the flow, and the hits are read
        // only after it appears.
        Printed.until(runner, () -> !Printed.lines("[analytics stand-in] activity stop" + screen).isEmpty());

        // Order ids differ from run to run, so the regex swaps them for ORDER before the exact
        // comparison.
        String hits = String.join("\n", Printed.lines("[analytics stand-in] hit")).replaceAll("standin\\.[0-9a-f-]+", "ORDER");
        assertEquals("{&tid=UA-00000000-1, &uid=player-1, &t=transaction, id=ORDER, name=google_billing,"
                + " revenue=0.99, tax=0.0, shipping=0.0, currency=HKD}\n{&tid=UA-00000000-1, &uid=player-1,"
                + " &t=event, category=ORDER, action=100 coins, label=coins_100, value=0.99, count=1, currency=HKD}", hits);
        // A count of exactly one for start and one for stop means the screen is reported once in
        // each direction.
        assertEquals(1, Printed.lines("[analytics stand-in] activity start" + screen).size());
        assertEquals(1, Printed.lines("[analytics stand-in] activity stop" + screen).size());
    }
}
