/* Stand-in for com.google.android.gms.games.Player of Play Games Services (see PlayGames). */
package com.google.android.gms.games;

public interface Player {

    String getPlayerId();
}
