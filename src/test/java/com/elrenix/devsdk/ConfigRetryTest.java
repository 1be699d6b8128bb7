/*
 * Counts the config_get requests printed by the server as the runner's clock moves on after an
 * init with a key the server refuses.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;

import com.ixvalia.androidplugin.Printed;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Runner;

/** config_get that the server refuses is retried after 1, 2, 4 ... seconds, at most 60 apart. */
@RunWith(RobolectricTestRunner.class)
public class ConfigRetryTest {

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void refusedConfigIsRetriedWithBackOff() throws Exception {
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall unknown-app-key|example-app-secret|Game|OnCoin|");
        assertEquals(1, Printed.lines("[game server] config_get").size());
        // Each pair is the seconds to wait and the total number of requests expected afterwards.
        // Requests land at 0, 1, 3, 7, 15, 31, 63, 123 and 183 s, so the gaps are 1, 2, 4, 8, 16,
        // 32, 60 and 60 s.
        int[][] waitsAndRequests = { { 1, 2 }, { 1, 2 }, { 1, 3 }, { 3, 3 }, { 1, 4 }, { 8, 5 }, { 16, 6 },
                { 31, 6 }, { 1, 7 }, { 59, 7 }, { 1, 8 }, { 60, 9 } };
        for (int[] step : waitsAndRequests) {
            runner.step("wait " + step[0]);
            assertEquals("after " + step[0] + " s more", step[1], Printed.lines("[game server] config_get").size());
        }
    }
}
