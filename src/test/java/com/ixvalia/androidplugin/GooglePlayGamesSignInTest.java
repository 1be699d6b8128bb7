/*
 * The first test copies the settings file without the Google account and points standin.settings
 * at the copy. A Play Games login then fails, calls OnLoginFailed and shows an error dialog. A
 * second login is started, and the account is written back while the sign-in screen is up.
 * Settling finishes that login with OnLogin and leaves Plugin in front. The second test calls
 * GooglePlayErrorHelper directly with a result that has no resolution.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.elrenix.devsdk.GooglePlayErrorHelper;
import com.google.android.gms.common.ConnectionResult;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.GameServer;
import standin.Runner;

/** Job 20: without a Google account the sign-in is reported failed; an account picked on the sign-in screen resolves it. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayGamesSignInTest {

    @After
    public void tearDown() {
        GameServer.stop();
        // Cleared so that later tests read the default settings again instead of this test's
        // temporary copy.
        System.clearProperty("standin.settings");
    }

    @Test
    public void signInWithoutAccountFailsAndAnAccountPickedOnTheSignInScreenResolvesIt() throws Exception {
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/example-settings.json")), StandardCharsets.UTF_8));
        // remove returns the account it took out, and it is kept so it can be put back later in
        // the test.
        JSONObject account = (JSONObject) settings.getJSONObject("google").remove("account");
        File file = File.createTempFile("google", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
        // Set before start, so the settings are read from this copy.
        System.setProperty("standin.settings", file.getPath());
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|GameManager|OnAddCoin|");
        runner.step("call SetUID player-1");

        runner.step("call LoginGPGS Games|OnLogin|OnLoginFailed");
        assertTrue(UnityPlayer.messages.contains("Games.OnLoginFailed()"));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's exact text is part of the checked behaviour.
        assertEquals("Could not sign in to Google Play Games. Please try again.", shadowOf(error).getMessage().toString());
        error.dismiss();

        // The player picks an account while the sign-in screen is up.
        Plugin.LoginGPGS("Games", "OnLogin", "OnLoginFailed");
        shadowOf(Looper.getMainLooper()).idle();
        // Rewriting the file while the screen is up acts as the player choosing an account. settle
        // lets the sign-in finish.
        settings.getJSONObject("google").put("account", account);
        Files.write(file.toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
        runner.settle();
        assertEquals("Games.OnLogin(112233445566778899001,Ann Player,https://example.com/ann.png)",
                UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));
        // The sign-in screen has closed and Plugin is back in front.
        assertEquals("Plugin", runner.front().getClass().getSimpleName());
    }

    @Test
    public void aFailureWithoutResolutionShowsItsErrorDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A result with a null PendingIntent has nothing to resolve. The helper returns false and
        // shows its error dialog instead.
        assertFalse(GooglePlayErrorHelper.resolveConnectionResult(activity, null, new ConnectionResult(8, null), 9001, "Unknown error"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
