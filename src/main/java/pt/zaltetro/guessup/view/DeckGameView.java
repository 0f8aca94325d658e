package pt.zaltetro.guessup.view;

import java.util.List;

import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.word.Word;

/** The game screen, as its presenter sees it. */
public interface DeckGameView {

    /** A store deck's words in the game's language. */
    void onWordsLoaded(SubCategory category, SubCategoryTranslation translation, List<Word> words);

    /** A custom deck, with its words. */
    void onUserWordsLoaded(SubCategoryUser subCategoryUser);

    /** The deck is being played: the screen records it in the cloud save. */
    void submitDeck();
}
