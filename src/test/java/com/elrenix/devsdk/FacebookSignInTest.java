/*
 * Starts the SDK for one player and waits until LSDevSDK.isFacebookInit is true. It then asks
 * FacebookHelper to run its invite once logged in, and waits for the GameServer's
 * device_user_info_update line. Two outcomes are checked: exactly one sync body built from the
 * Graph "me" id, name, email and gender, and one listener call whose first argument is true.
 * Printed.keep is called before anything runs, and Printed.lines later reads output back by its
 * leading tag.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Runner;
import com.ixvalia.androidplugin.Printed;

/** Job 25: a Facebook login (as the invite offer starts it) fills the device user from Graph "me" and syncs it. */
@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {
    @After
    public void stop() {
        // Stopping the GameServer after each test lets the next test start its own.
        GameServer.stop();
    }

    @Test
    public void loginFillsDeviceUserFromMeAndSyncsIt() throws Exception {
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        runner.step("call SetUID player-1");
        // Printed.until drives the runner until the condition holds, so the login is attempted
        // only once Facebook has been set up.
        Printed.until(runner, () -> LSDevSDK.isFacebookInit);

        // The listener runs asynchronously, so it records args[0] in this final list for the
        // assertion after the wait.
        final List<Object> invited = new ArrayList<>();
        FacebookHelper.runWhenLoggedIn(runner.front(), "http://127.0.0.1/applink", "http://127.0.0.1/invite-preview.png",
                new AdFinishListener() {
                    @Override
                    public void onFinished(Object... args) {
                        invited.add(args[0]);
                    }
                });
        // Waiting on the server's sync line rather than on the callback ensures the update request
        // was sent before both results are checked.
        Printed.until(runner, () -> !Printed.lines("[game server] device_user_info_update").isEmpty());

        assertEquals(Arrays.asList("{\"facebook_id\":\"10150000000000001\","
                + "\"facebook_name\":\"Ann Player\",\"facebook_email\":\"ann.player@example.com\",\"facebook_gender\":\"female\"}"),
                Printed.lines("[game server] device_user_info_update"));
        // Exactly one callback is expected, and its first argument must be true.
        assertEquals(Arrays.asList((Object) true), invited);
    }
}
