/*
 * Calls Plugin.Support after init and checks the chooser it starts. The chooser wraps a mailto
 * SENDTO intent with a subject, a body and an attached file. That file lists the package, the
 * version, the device id and the user's details.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.elrenix.devsdk.LSDevSDK;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Runner;

/** Job 17: Support opens a mail chooser with a subject, a body and the device details attached. */
@RunWith(RobolectricTestRunner.class)
public class SupportMailTest {

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void supportOpensAMailWithTheDeviceDetailsAttached() throws Exception {
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|GameManager|OnAddCoin|");
        runner.step("call SetUID player-1");

        // The three strings appear in the attachment as Name, Coin and Gem, in that order.
        Plugin.Support("Ann", "1200", "35");
        // The chooser is never shown. It is captured from the front activity's shadow as an intent
        // started for a result.
        Intent chooser = shadowOf(runner.front()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("FunBig2 support request ("));
        assertEquals("Please describe your problem here:", mail.getStringExtra(Intent.EXTRA_TEXT));
        Uri attachment = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        // The attachment URI's path is read as a file directly from the test JVM.
        String details = new String(Files.readAllBytes(Paths.get(attachment.getPath())), StandardCharsets.UTF_8);
        // The device id comes from LSDevSDK for the same activity, so the expected text matches
        // whatever id the SDK produces.
        assertTrue(details, details.startsWith("Package: com.elrenix.funbig2\nVersion code: 1\nVersion name: 1.0\nDevice id: "
                + LSDevSDK.getDeviceId(runner.front()) + "\n"));
        // Only the start and the end of the details are fixed; any lines between them are not
        // checked.
        assertTrue(details, details.endsWith("User id: player-1\nName: Ann\nCoin: 1200\nGem: 35\n"));
    }
}
