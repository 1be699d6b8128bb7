package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import com.tapjoy.Tapjoy;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GameServer;
import standin.Runner;

/** Job 4: the SDK starts from Unity's calls and sets itself up from the server's config. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    private final Runner runner = new Runner();

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void sdkStartsFetchesCachesAndSetsUpFromTheConfig() throws Exception {
        // Printed and UnityPlayer.messages are static, so both are reset and the counts see only
        // this test.
        Printed.keep();
        UnityPlayer.messages.clear();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|Game|OnCoin|");
        runner.step("call SetUID player-1");
        runner.step("call SetOfferWallListener Wall|OnWallCoin|OnClose|OnError|");
        runner.step("call WinRateUpdate 0.75");
        runner.step("call CurrencyUpdate 1200");
        runner.step("wait 2");

        // Exactly one config request is made, and it carries open_count 1.
        assertEquals("[{\"open_count\":1}]", Printed.lines("[game server] config_get").toString());
        assertEquals(1, Printed.lines("[game server] config_user_get").size());
        assertEquals(1, Printed.lines("[game server] device_user_info_get").size());
        assertEquals("[{\"token\":\"standin-gcm-registration-1\"}]", Printed.lines("[game server] gcm_token_update").toString());
        assertEquals(1, Printed.lines("[game server] referrer_log").size());
        // The fetched config is cached as JSON under the default preferences key "config", and
        // unit_en is read back from it.
        String config = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("config", "");
        assertEquals("coins", new JSONObject(config).getString("unit_en"));
        assertTrue((Integer) runner.step("call GetOfferCount") > 0);
        assertEquals("CrashReportHandler", Thread.getDefaultUncaughtExceptionHandler().getClass().getSimpleName());
        assertTrue(Tapjoy.isConnected());
        assertEquals("[100000000000000]", Printed.lines("[facebook stand-in] initialised for app").toString());
        assertEquals("[appodeal-key]", Printed.lines("[Appodeal stand-in] initialize").toString());
        assertEquals("[5]", Printed.lines("[analytics stand-in] level").toString());

        runner.step("wait 60");
        List<String> beats = Printed.lines("[game server] heartbeat_beat");
        // The first heartbeat carries an empty session id. A later beat carries a 36-character id
        // made of hex digits and dashes.
        assertEquals("{\"session_id\":\"\"}", beats.get(0));
        assertTrue(beats.size() >= 2 && beats.get(1).matches("\\{\"session_id\":\"[0-9a-f-]{36}\"\\}"));
        // A minute later referrer_log has still been printed only once, so it does not repeat with
        // the heartbeats.
        assertEquals(1, Printed.lines("[game server] referrer_log").size());

        // The SDK speaks zh until Unity asks for en; an unsupported language keeps the current one.
        assertEquals("Get free 金币 now?<sp>Collect", runner.step("call GetInGameAlertMessage"));
        // Switching to en_us replaces 金币 with coins in the alert text.
        runner.step("call SetUsingLanguage en_us");
        assertEquals("Get free coins now?<sp>Collect", runner.step("call GetInGameAlertMessage"));
        runner.step("call SetUsingLanguage fr_fr");
        assertEquals("Get free coins now?<sp>Collect", runner.step("call GetInGameAlertMessage"));
        // The video reward goes to the Wall object from SetOfferWallListener, not to the Game
        // object from InitOfferWall.
        runner.step("call ConfirmLobbyPopupMessage");
        assertTrue(UnityPlayer.messages.contains("Wall.OnGetVideoReward()"));
    }
}
