/*
 * Checks Plugin's Google+ client against settings loaded from the example file in each test,
 * edited where needed and written to a temp file before start. Once signed in, the profile calls
 * return the account's id, name and image. Friends come from the people list. Guests are friends
 * filtered by the ids asked for. Without an account, the login reports failure and the player
 * stays signed out.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Runner;

/** Job 21: Plugin's own Google+ client: sign-in, the player's profile, friends and guests. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlusTest {
    private JSONObject settings;
    private Runner runner;

    @Before
    public void setUp() throws Exception {
        // The message list is static and the tests compare it whole, so it starts empty.
        UnityPlayer.messages.clear();
        settings = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/example-settings.json")), StandardCharsets.UTF_8));
        runner = new Runner();
    }

    @After
    public void tearDown() {
        GameServer.stop();
        System.clearProperty("standin.settings");
    }

    /**
     * The runner starts only after the settings are written. Edits to settings made after this
     * call are not in the file.
     */
    private void start() throws Exception {
        File file = File.createTempFile("plus", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.settings", file.getPath());
        runner.start();
    }

    @Test
    public void signedInPlayerHasAProfileFriendsAndGuests() throws Exception {
        // A visible person whose id is shorter than a Google+ id.
        settings.getJSONObject("google").getJSONArray("people")
                .put(new JSONObject().put("id", "1000000000000000003").put("name", "Dan Short").put("avatar_url", "https://example.com/dan.png"));
        start();
        assertEquals(false, runner.step("call IsLoginGooglePlus"));
        // Before any login, the id call returns null.
        assertNull(runner.step("call GetGooglePlusID"));

        runner.step("call LoginGooglePlus Plus|OnLogin|OnLoginFailed");
        assertEquals(true, runner.step("call IsLoginGooglePlus"));
        assertEquals("112233445566778899001", runner.step("call GetGooglePlusID"));
        assertEquals("Ann Player", runner.step("call GetGooglePlusDisplayName"));
        assertEquals("https://example.com/ann.png", runner.step("call GetGooglePlusImageUrl"));

        runner.step("call QueryGooglePlusFriends Plus|OnFriends");
        // The first field is a comma-separated list of the ids to look up. The Unity object and
        // method follow.
        runner.step("call QueryGooglePlusGuests 100000000000000000002,1000000000000000003|Plus|OnGuests");
        runner.step("call LogoutGooglePlus");
        assertEquals(false, runner.step("call IsLoginGooglePlus"));

        // Friends come back as one flat comma-separated run of id, name and avatar triples. Both
        // login callbacks pass the word nothing.
        assertEquals(List.of("Plus.OnLogin(nothing)",
                "Plus.OnFriends(100000000000000000001,Bob Friend,https://example.com/bob.png,"
                        + "100000000000000000002,Cat Friend,https://example.com/cat.png,1000000000000000003,Dan Short,https://example.com/dan.png)",
                "Plus.OnGuests(100000000000000000002,Cat Friend,https://example.com/cat.png)"), UnityPlayer.messages);
    }

    @Test
    public void signInWithoutAccountIsReportedFailed() throws Exception {
        // With the account removed before start, the login fails and IsLoginGooglePlus stays
        // false.
        settings.getJSONObject("google").remove("account");
        start();
        runner.step("call LoginGooglePlus Plus|OnLogin|OnLoginFailed");
        assertEquals(false, runner.step("call IsLoginGooglePlus"));
        assertEquals(List.of("Plus.OnLoginFailed(nothing)"), UnityPlayer.messages);
    }
}
