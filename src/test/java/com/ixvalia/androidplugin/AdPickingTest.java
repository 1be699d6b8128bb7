/*
 * Rewrites two input files before the runner starts. The server's config_user_get reply says the
 * user should not see ads, and the settings make chartboost and unityads report no fill. Once the
 * SDK starts, showRewardedVideoAd must return true while showAd and showVideoAd return false.
 * After settling, the reward callback must have received true exactly once.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elrenix.devsdk.LSDevSDK;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Runner;

/** Job 18's rules: an ad-free user gets no fullscreen ad but may still watch a rewarded video, taken from the next network when the first has none. */
@RunWith(RobolectricTestRunner.class)
public class AdPickingTest {

    @After
    public void tearDown() {
        // Clearing both properties as well as stopping the server keeps later tests from reading
        // this test's files.
        GameServer.stop();
        System.clearProperty("server.data");
        System.clearProperty("standin.settings");
    }

    /**
     * Writes the JSON to a temporary file that is deleted when the JVM exits, and returns its path
     * for a system property.
     */
    private static String write(JSONObject json) throws Exception {
        File file = File.createTempFile("ads", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    @Test
    public void adFreeUserSeesNoFullscreenAdButGetsARewardedVideoFromTheNextNetwork() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), StandardCharsets.UTF_8));
        // The flag is set as the string "false", in the same form as the reply's other values.
        data.getJSONObject("replies").getJSONObject("config_user_get").put("user_should_show_ad", "false");
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/example-settings.json")), StandardCharsets.UTF_8));
        // Only these two networks fail, so the rewarded video must come from a network the
        // settings list after them.
        settings.getJSONObject("ads").put("no_fill", new JSONArray().put("chartboost").put("unityads"));
        // Both properties are set before the Runner is created and started.
        System.setProperty("server.data", write(data));
        System.setProperty("standin.settings", write(settings));
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|GameManager|OnAddCoin|");
        runner.step("call SetUID player-1");

        final List<Object> rewards = new ArrayList<>();
        // The call returns true at once, but the reward arrives later, which is why rewards is
        // checked only after settle.
        assertTrue(LSDevSDK.showRewardedVideoAd(runner.front(), args -> rewards.add(args[0])));
        assertFalse(LSDevSDK.showAd(runner.front()));
        assertFalse(LSDevSDK.showVideoAd(runner.front()));
        runner.settle();

        // Exactly one reward is expected, and its first argument is true.
        assertEquals(List.of(true), rewards);
    }
}
