/*
 * After init and a user id, the ShowAd call and the two LSDevSDK video calls show fullscreen ads.
 * The game server receives ad_log entries naming the network and ad type. The rewarded video calls
 * its callback with true as the reward.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrenix.devsdk.LSDevSDK;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Runner;

/** Job 18: fullscreen ads from the networks ads_config names, logged to the server, rewarded videos reporting their reward. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenAdTest {

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void adsShowFromTheConfiguredNetworksAreLoggedAndRewardedVideoReportsTheReward() throws Exception {
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|GameManager|OnAddCoin|");
        runner.step("call SetUID player-1");

        runner.step("call ShowAd");
        // The video calls take the runner's front activity and return true when an ad is shown.
        assertTrue(LSDevSDK.showVideoAd(runner.front()));
        final List<Object> rewards = new ArrayList<>();
        // The callback keeps only its first argument, so the reward check sees exactly what was
        // passed first.
        assertTrue(LSDevSDK.showRewardedVideoAd(runner.front(), args -> rewards.add(args[0])));
        runner.settle();

        List<String> logged = Printed.lines("[game server] ad_log");
        // Exactly two ad_log entries arrive, each a JSON object with network and type, in either
        // order.
        assertEquals(2, logged.size());
        assertTrue(logged.contains("{\"network\":\"chartboost\",\"type\":\"interstitial\"}"));
        assertTrue(logged.contains("{\"network\":\"unityads\",\"type\":\"video\"}"));
        assertEquals(List.of(true), rewards);
    }
}
