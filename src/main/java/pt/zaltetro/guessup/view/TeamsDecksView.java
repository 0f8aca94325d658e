package pt.zaltetro.guessup.view;

import java.util.List;

import pt.zaltetro.guessup.entities.subcategory.SubCategoryCollection;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;

/** The team game's deck choice, as its presenter sees it. */
public interface TeamsDecksView {

    /** The stored decks with their translations, favourites and buys. */
    void showSubCategories(SubCategoryCollection subCategories);

    /** The user's own decks. */
    void showUserSubCategories(List<SubCategoryUser> userSubCategories);

    /** The rounds are stored: the first team plays its first round. */
    void openDeckView();
}
