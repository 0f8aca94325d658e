/* Stand-in for com.google.android.gms.games.PlayersClient of Play Games Services v2 (see PlayGames). */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

public interface PlayersClient {

    Task<Player> getCurrentPlayer();
}
