package pt.zaltetro.guessup.view;

import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;

/** The custom deck wizard, as DeckModel calls it back. */
public interface DeckView {

    void onDeckEdited(SubCategoryUser deck);

    void onDeckSaved(SubCategoryUser deck);
}
