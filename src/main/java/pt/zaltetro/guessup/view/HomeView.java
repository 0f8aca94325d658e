package pt.zaltetro.guessup.view;

import pt.zaltetro.guessup.entities.subcategory.SubCategoryCollection;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUserCollection;
import pt.zaltetro.guessup.entities.user.User;

/** The home screen, as its presenter sees it. */
public interface HomeView {

    /** The stored user with the decks bought and the custom decks made, for the cloud save. */
    void showUserData(User user, SubCategoryCollection subCategories, SubCategoryUserCollection subCategoryUsers);
}
