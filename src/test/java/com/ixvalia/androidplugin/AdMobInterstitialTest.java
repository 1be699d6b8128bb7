/*
 * Calls Plugin's LoadInterstitialAd and DisplayInterstitial through the runner and compares the
 * exact list of Unity messages. The argument is pipe-separated: unit id, Unity object, then the
 * loaded, failed and closed method names. With a unit id, the ad loads and closes, giving two
 * messages. With an empty id, only the failure message is sent.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;

import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Runner;

/** Job 19: Plugin's own AdMob interstitial tells Unity when it loaded, failed and closed. */
@RunWith(RobolectricTestRunner.class)
public class AdMobInterstitialTest {

    @Before
    public void setUp() {
        // UnityPlayer.messages is static and outlives each test, so it is cleared before the
        // exact-list assertions.
        UnityPlayer.messages.clear();
    }

    @After
    public void tearDown() {
        // Stopping the GameServer after each test lets the next test start its own.
        GameServer.stop();
    }

    @Test
    public void loadedInterstitialShowsAndCloses() throws Exception {
        Runner runner = new Runner();
        runner.start();
        runner.step("call LoadInterstitialAd ca-app-pub-0000000000000000/1111111111|Ads|OnLoaded|OnFailed|OnClosed");
        runner.step("call DisplayInterstitial");
        // Exactly two messages are expected, load before close, and no failure.
        assertEquals(List.of("Ads.OnLoaded(nothing)", "Ads.OnClosed(nothing)"), UnityPlayer.messages);
    }

    @Test
    public void interstitialWithoutUnitIdFailsAndShowsNothing() throws Exception {
        Runner runner = new Runner();
        runner.start();
        // The first field is empty, so no unit id is given.
        runner.step("call LoadInterstitialAd |Ads|OnLoaded|OnFailed|OnClosed");
        runner.step("call DisplayInterstitial");
        // Only the failure message is expected: DisplayInterstitial sends no closed message when
        // nothing loaded.
        assertEquals(List.of("Ads.OnFailed(nothing)"), UnityPlayer.messages);
    }
}
