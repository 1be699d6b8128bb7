package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import standin.Runner;

/** Alerts come in a fixed priority, in game without the discount and the rate, and return after their pause. */
@RunWith(RobolectricTestRunner.class)
public class AlertRulesTest {
    private Activity game;

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void alertsComeInPriorityOrderAndReturnAfterTheirPause() throws Exception {
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        runner.step("call SetUID player-1");
        game = runner.front();

        // Nothing without the alert list; in game neither the discount nor the rate, which the lobby still has.
        assertNull(LSDevSDK.getLobbyAlertMessage(game, false));
        assertEquals("newApp contribution_ready watchVideo null", inGame() + " " + inGame() + " " + inGame() + " " + inGame());
        assertEquals("purchaseDiscount rate null", lobby() + " " + lobby() + " " + lobby());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Each records the current unix time; the new app, contribution and video return 600 s later.
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - prefs.getInt("watchVideoAlertTime", 0)) <= 2);

        shownAgo(prefs, 590, "newAppAlertTime", "contributionAlertTime", "watchVideoAlertTime");
        assertEquals("null", lobby());
        shownAgo(prefs, 600, "newAppAlertTime", "contributionAlertTime", "watchVideoAlertTime");
        assertEquals("contribution_ready watchVideo null", lobby() + " " + lobby() + " " + lobby());

        // A day later: the discount again, the rate never again, the same offer again.
        shownAgo(prefs, 86401, "purchaseDiscountAlertTime", "rateAlertTime", "newAppAlertTime", "askDownloadOffer_1");
        assertEquals("purchaseDiscount newApp null", lobby() + " " + lobby() + " " + lobby());

        // The contribution waits until the next sign is available (here in 60 s).
        shownAgo(prefs, -60, "nextSignAvailableTime");
        shownAgo(prefs, 600, "contributionAlertTime", "watchVideoAlertTime");
        assertEquals("watchVideo null", inGame() + " " + inGame());
    }

    private String lobby() {
        AlertMessage alert = LSDevSDK.getLobbyAlertMessage(game, true);
        return alert == null ? "null" : alert.getType();
    }

    private String inGame() {
        AlertMessage alert = LSDevSDK.getInGameAlertMessage(game);
        return alert == null ? "null" : alert.getType();
    }

    /** Stores the times as the given number of seconds ago. */
    private static void shownAgo(SharedPreferences prefs, int seconds, String... keys) {
        for (String key : keys) prefs.edit().putInt(key, (int) (System.currentTimeMillis() / 1000) - seconds).commit();
    }
}
