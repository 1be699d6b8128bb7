/*
 * Signs a player into Play Games using the default settings, which include an account. Unity
 * receives OnLogin with the id, name and avatar, and the game server gets a
 * device_user_info_update with the Google id and email. An achievement and a score are reported,
 * and friends are listed. The leaderboard and achievement screens open, and the player signs out,
 * checked through IsLoginGPGS.
 */
package com.ixvalia.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elrenix.devsdk.LSDevSDK;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.GameServer;
import standin.Runner;

/** Job 20: Google Play games sign-in, achievements, scores, friends and the Games screens. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayGamesTest {

    @After
    public void tearDown() {
        GameServer.stop();
    }

    @Test
    public void signedInPlayerReportsProgressListsFriendsAndSignsOut() throws Exception {
        Printed.keep();
        Runner runner = new Runner();
        runner.start();
        runner.step("call InitOfferWall example-app-key|example-app-secret|GameManager|OnAddCoin|");
        runner.step("call SetUID player-1");

        assertEquals(false, runner.step("call IsLoginGPGS"));
        runner.step("call LoginGPGS Games|OnLogin|OnLoginFailed");
        // The second login, made while already connected, reads the player at once. It still sends
        // OnLogin, so the message must appear twice.
        runner.step("call LoginGPGS Games|OnLogin|OnLoginFailed"); // already connected: the player is read at once
        assertEquals(2, UnityPlayer.messages.stream()
                .filter(m -> m.equals("Games.OnLogin(112233445566778899001,Ann Player,https://example.com/ann.png)")).count());
        assertTrue(Printed.lines("[game server] device_user_info_update").stream().anyMatch(line ->
                line.contains("\"google_id\":\"112233445566778899001\"") && line.contains("\"google_email\":\"ann.player@example.com\"")));
        assertEquals(true, runner.step("call IsLoginGPGS"));

        runner.step("call GPGSReportProgress achievement-first-win");
        runner.step("call GPGSReportScore board-chips|12500.0");
        assertEquals(List.of("achievement-first-win"), Printed.lines("[google stand-in] achievement unlocked:"));
        // The score is sent as 12500.0 and submitted as the whole number 12500. The line read back
        // after the prefix is the leaderboard name.
        assertEquals(List.of("board-chips"), Printed.lines("[google stand-in] score 12500 submitted to leaderboard"));

        runner.step("call QueryGPGSFriends Games|OnFriends");
        // Each friend's fields are joined by <sp> and friends are separated by <frsp>.
        assertTrue(UnityPlayer.messages.contains("Games.OnFriends("
                + "100000000000000000001<sp>Bob Friend<sp>https://example.com/bob.png<frsp>"
                + "100000000000000000002<sp>Cat Friend<sp>https://example.com/cat.png)"));

        LSDevSDK.showGoogleGameLeaderboard(runner.front());
        // Each screen is started for a result, and the intent action tells the two screens apart.
        assertEquals("standin.google.games.LEADERBOARDS", shadowOf(runner.front()).getNextStartedActivityForResult().intent.getAction());
        LSDevSDK.showGoogleGameAchievement(runner.front());
        assertEquals("standin.google.games.ACHIEVEMENTS", shadowOf(runner.front()).getNextStartedActivityForResult().intent.getAction());

        runner.step("call LogoutGPGS");
        assertEquals(false, runner.step("call IsLoginGPGS"));
    }
}
