package pt.zaltetro.guessup.view;

import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;

/** The custom deck screen, as CustomDeckEditPresenter calls it back. */
public interface CustomDeckEditView {

    void showCustomDeck(SubCategoryUser subCategoryUser);

    void finishWithDeleted();
}
