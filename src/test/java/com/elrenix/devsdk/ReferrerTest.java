/*
 * Delivers three kinds of referrer in one session and checks, in order, the referrer_log lines the
 * GameServer prints. The first is the Play install referrer, sent before the SDK starts. The
 * second comes from the Facebook deferred app link after the config loads. The third comes from a
 * deep link opened through DeepLinkActivity. A second test shows that a missing or undecodable
 * install referrer writes nothing to preferences.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixvalia.androidplugin.Plugin;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import standin.Runner;
import com.ixvalia.androidplugin.Printed;

/** Job 23: install referrer, Facebook deferred app link and deep link referrers are stored and sent once each. */
@RunWith(RobolectricTestRunner.class)
public class ReferrerTest {
    /**
     * This is the tag of the GameServer's referrer log lines, and all three expected lines are
     * read back under it.
     */
    private static final String LOG = "[game server] referrer_log ";

    @After
    public void stop() {
        GameServer.stop();
    }

    @Test
    public void eachReferrerIsStoredAndSentOnce() throws Exception {
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        Application app = RuntimeEnvironment.getApplication();
        // Play delivers the install referrer before the game has started the SDK: it is only kept.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%3Dgoogle%26utm_medium%3Dcpc"));
        // Once the broadcast is handled, nothing must be logged yet, because the SDK has not been
        // started.
        runner.settle();
        assertTrue(Printed.lines(LOG).isEmpty());

        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        runner.step("call SetUID player-1");
        // The config turns Facebook on, whose deferred app link (settings) carries utm parameters.
        Printed.until(runner, () -> Printed.lines(LOG).size() == 2);

        Activity link = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("funbig2://open?utm_source=mail&utm_campaign=spring&x=1"))).setup().get();
        // DeepLinkActivity is expected to finish at once and start Plugin in its place.
        assertTrue(link.isFinishing());
        assertEquals(Plugin.class.getName(), shadowOf(link).getNextStartedActivity().getComponent().getClassName());
        Printed.until(runner, () -> Printed.lines(LOG).size() == 3);

        // The install referrer is percent-decoded, so %3D becomes = and %26 becomes &, with its
        // order kept. From the deep link only utm parameters remain: x=1 is left out and
        // utm_campaign comes before utm_source.
        assertEquals(Arrays.asList("{\"referrer\":\"utm_source=google&utm_medium=cpc\"}",
                "{\"referrer\":\"utm_campaign=invite&utm_source=facebook\"}",
                "{\"referrer\":\"utm_campaign=spring&utm_source=mail\"}"), Printed.lines(LOG));
        // After sending, the preference holds an empty string, not null, so the key exists but is
        // empty.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("referrer", null));
    }

    @Test
    public void aMissingOrMalformedInstallReferrerIsNotStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The first broadcast has no referrer extra. The second's "%zz" is not a valid percent
        // escape, so it cannot be decoded.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source%zz"));
        // Idling the main looper delivers both broadcasts without starting a Runner or the SDK.
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no key was written at all, unlike the empty string left after a successful
        // send.
        assertNull(PreferenceManager.getDefaultSharedPreferences(app).getString("referrer", null));
    }
}
