package pt.zaltetro.guessup.view;

import pt.zaltetro.guessup.entities.team_game.TeamGameListCollection;

/** The team leaderboard, as its presenter sees it. */
public interface LeaderboardView {

    /** The teams with every stored round, and the rounds left after the next one. */
    void showLeaderboard(TeamGameListCollection data);
}
