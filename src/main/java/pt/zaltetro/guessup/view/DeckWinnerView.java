package pt.zaltetro.guessup.view;

import pt.zaltetro.guessup.entities.team_game.TeamGameListCollection;

/** The team game's podium, as its presenter sees it. */
public interface DeckWinnerView {

    /** The teams with every stored round. */
    void showResults(TeamGameListCollection teamGameListCollection);
}
