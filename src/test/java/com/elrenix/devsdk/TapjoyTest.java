/*
 * Starts the SDK for player-1 and waits for Tapjoy.isConnected. It then sets a second uid and
 * stops and starts the game activity through Instrumentation. The lines tagged for Tapjoy must
 * show, in order, a successful connect with the config's app id, both user ids and that activity's
 * stop and start.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;

import com.tapjoy.Tapjoy;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Runner;
import com.ixvalia.androidplugin.Printed;

/** Job 26: with Tapjoy on in the config, Tapjoy connects, gets the player's id and follows the game's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class TapjoyTest {
    @After
    public void stop() {
        GameServer.stop();
    }

    @Test
    public void tapjoyConnectsTakesUserIdAndFollowsLifecycle() throws Exception {
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        runner.step("call SetUID player-1");
        // Tapjoy is on only through the config, so the test must wait for the connect before going
        // on.
        Printed.until(runner, () -> Tapjoy.isConnected());

        // A uid set after the connect must also reach Tapjoy, which is why "user id player-2"
        // follows "user id player-1".
        runner.step("call SetUID player-2");
        // The player leaves the game and comes back.
        Activity game = runner.front();
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        // callActivityOnStop and callActivityOnStart invoke the lifecycle callbacks directly, in
        // this order, which fixes the order of the last two lines.
        android.callActivityOnStop(game);
        android.callActivityOnStart(game);

        // The activity's toString is part of the expected lines, so the stop and start must be
        // reported for this same instance.
        assertEquals(Arrays.asList("connect example-tapjoy-app-id succeeded",
                "user id player-1", "user id player-2",
                "activity stop " + game, "activity start " + game),
                Printed.lines("[Tapjoy stand-in]"));
    }
}
