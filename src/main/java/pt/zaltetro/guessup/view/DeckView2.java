package pt.zaltetro.guessup.view;

import pt.zaltetro.guessup.entities.subcategory.SubCategoryCollection;
import pt.zaltetro.guessup.entities.subcategory.SubCategoryWordCollection;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.team_game.TeamGameCollection;
import pt.zaltetro.guessup.entities.user.User;

/** The deck screen, as its presenter sees it. */
public interface DeckView2 {

    /** A store deck with its translation, words, favorite and buy records. */
    void showDeck(SubCategoryWordCollection subCategoryWordCollection);

    void showCustomDeck(SubCategoryUser subCategoryUser);

    /** The team game being played and the team whose turn it is. */
    void showTeamGame(TeamGameCollection teamGameCollection);

    void showUser(User user);

    void onCoinsUpdated(User user);

    /** The user after a deck was paid for, and every deck bought. */
    void onDeckBought(User user, SubCategoryCollection subCategoryCollection);

    void onFavoriteAdded();

    void onFavoriteRemoved();
}
