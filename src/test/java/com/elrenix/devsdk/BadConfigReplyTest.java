/*
 * Checks that a config_get reply missing "ads_config" is rejected. A copy of the server data with
 * that key removed is written to a temp file and given to GameServer through the server.data
 * property. The preferences hold the good config under "config". After init the server has served
 * exactly one config_get, and the cached string is unchanged. ShowOfferWall then leaves Plugin in
 * front instead of opening the wall.
 */
package com.elrenix.devsdk;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixvalia.androidplugin.Printed;

import java.io.File;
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

/** A config reply that lacks a key is not applied and does not replace the cached config. */
@RunWith(RobolectricTestRunner.class)
public class BadConfigReplyTest {

    @After
    public void tearDown() {
        GameServer.stop();
        // Cleared so that later tests fall back to the default server data.
        System.clearProperty("server.data");
    }

    @Test
    public void configReplyMissingAKeyIsNotCached() throws Exception {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), "UTF-8"));
        // good is captured before remove, because remove changes the same parsed object.
        String good = data.getJSONObject("replies").getJSONObject("config_get").toString();
        data.getJSONObject("replies").getJSONObject("config_get").remove("ads_config");
        File file = File.createTempFile("server-data", ".json");
        // The temp file is deleted when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        System.setProperty("server.data", file.getPath());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putString("config", good).commit();
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        runner.step("call SetUID player-1");
        assertEquals(1, Printed.lines("[game server] config_get").size());
        assertEquals(good, prefs.getString("config", ""));
        runner.step("call ShowOfferWall");
        // Plugin still being in front means the wall did not open.
        assertEquals(com.ixvalia.androidplugin.Plugin.class, runner.front().getClass());
    }
}
