// Stand-in for Play Games services' Games: the API and scope, the current player and account name from
// the "google" settings' account {id, name, email, avatar_url}, sign-out, and achievements and
// leaderboards (unlocks and scores are printed; their screens are intents with the actions
// standin.google.games.ACHIEVEMENTS and standin.google.games.LEADERBOARDS).
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.n;

import org.json.JSONObject;

public final class Games {
    /** The Games API. */
    public static final String c = "games";
    /** The Games scope. */
    public static final String b = "https://www.googleapis.com/auth/games";
    public static final Players o = new Players();
    public static final Achievements g = new Achievements();
    public static final Leaderboards j = new Leaderboards();

    /** The signed-in account's name (its email), or null when not connected. */
    public static String b(n client) {
        JSONObject account = client.account();
        return account == null ? null : account.optString("email");
    }

    /** Signs out of Games, which leaves the client disconnected. */
    public static void c(n client) {
        System.out.println("[google stand-in] games sign-out");
        client.c();
    }

    public static final class Players {
        /** The current player, or null when not connected. */
        public Player a(n client) {
            JSONObject account = client.account();
            return account == null ? null : new Player(account.optString("id"), account.optString("name"), account.optString("avatar_url"));
        }
    }

    public static final class Achievements {
        public void a(n client, String achievementId) {
            System.out.println("[google stand-in] achievement unlocked: " + achievementId);
        }

        public Intent a(n client) {
            return new Intent("standin.google.games.ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        public void a(n client, String leaderboardId, long score) {
            System.out.println("[google stand-in] score " + score + " submitted to leaderboard " + leaderboardId);
        }

        public Intent a(n client) {
            return new Intent("standin.google.games.LEADERBOARDS");
        }
    }
}
