package pt.zaltetro.guessup.view;

import pt.zaltetro.guessup.entities.subcategory.SubCategoryWordCollection;
import pt.zaltetro.guessup.entities.team_game.TeamGameCollection;
import pt.zaltetro.guessup.entities.user.User;

/** The result screen, as its presenter calls it back. */
public interface DeckResultView {

    void showCategory(SubCategoryWordCollection result);

    void showUser(User user);

    /** The team game that plays next (teamGame null when the game is over), and whether a new round starts with it. */
    void showTeamResult(TeamGameCollection result, boolean isNextRound);

    void onUnlockPurchased(User user);
}
