package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Runner;

/** Job 5: while remote debugging is on the log is uploaded every second; off stops it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteLoggingTest {

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void logIsUploadedWhileRemoteDebugIsOn() throws Exception {
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        runner.step("call SetRemoteDebug true");
        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        // One upload happens right after init, and each "wait 1" adds one more, so two waits give
        // 3.
        assertEquals(1, uploads());
        runner.step("wait 1");
        runner.step("wait 1");
        assertEquals(3, uploads());
        runner.step("call SetRemoteDebug false");
        // Five seconds with debugging off add no uploads.
        runner.step("wait 5");
        assertEquals(3, uploads());
        runner.step("call SetRemoteDebug true");
        runner.step("wait 1");
        // Switching it back on and waiting one second adds two uploads, taking the count from 3 to
        // 5.
        assertEquals(5, uploads());
    }

    private static int uploads() {
        return Printed.lines("[game server] logcat_upload").size();
    }
}
