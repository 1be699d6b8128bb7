/*
 * Checks that with a config_get reply cached under "config" and an app key the server refuses,
 * ShowOfferWall still opens OfferWallActivity. The cached reply is read from the same data file
 * the server uses.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.ixvalia.androidplugin.Printed;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import standin.Runner;

/** A config cached by an earlier launch serves when the server refuses config_get. */
@RunWith(RobolectricTestRunner.class)
public class ConfigCacheTest {

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void cachedConfigServesWhenTheServerRefuses() throws Exception {
        String config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), "UTF-8"))
                .getJSONObject("replies").getJSONObject("config_get").toString();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("config", config).commit();
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        // The unknown key makes the server refuse config_get.
        runner.step("call InitOfferWall unknown-app-key|example-app-secret|Game|OnCoin|");
        runner.step("call SetUID player-1");
        // After 10 s the server has still seen only one config_get.
        runner.step("wait 10");
        assertEquals(1, Printed.lines("[game server] config_get").size());
        runner.step("call ShowOfferWall");
        assertEquals(OfferWallActivity.class, runner.front().getClass());
    }
}
