/*
 * Stand-in for com.google.android.gms.games.PlayGames of Play Games Services v2, which no registry
 * here serves: one player for the process, not signed in until a run or test signs one in with
 * setSignedInPlayer; the clients' tasks have already finished.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.tasks.Tasks;

public final class PlayGames {

    private static String playerId;

    private PlayGames() {
    }

    /** Signs in the player with this id; null signs the player out. Not part of the real API. */
    public static void setSignedInPlayer(String id) {
        playerId = id;
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return () -> Tasks.forResult(new AuthenticationResult(playerId != null));
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        String id = playerId;
        return () -> Tasks.forResult(() -> id);
    }
}
