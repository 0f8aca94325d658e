package pt.zaltetro.guessup.presenter;

import io.realm.Realm;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategoryWordCollection;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.util.locale.LocaleUtils;
import pt.zaltetro.guessup.view.DeckGameView;

/** Gives the game the words of the deck it plays, from the store. */
public class DeckGameModel extends BasePresenter<DeckGameView> {

    /** Hands over the store deck's words in the game's language, and has the deck recorded as played. */
    public void loadDeck(int id) {
        Realm realm = Realm.getDefaultInstance();
        SubCategory subCategory = realm.where(SubCategory.class).equalTo("id", id).findFirst();
        if (subCategory == null || view == null) {
            return;
        }
        SubCategoryWordCollection deck = DeckPresenterView.collection(realm, subCategory, LocaleUtils.getLanguage(App.getContext()));
        view.onWordsLoaded(subCategory, deck.subCategoryTranslations, deck.words);
        view.submitDeck();
    }

    public void loadCustomDeck(int id) {
        SubCategoryUser subCategoryUser = Realm.getDefaultInstance().where(SubCategoryUser.class).equalTo("id", id).findFirst();
        if (subCategoryUser != null && view != null) {
            view.onUserWordsLoaded(subCategoryUser);
        }
    }

    /** Uses up the locked deck's free round. */
    public void useFreeRound(int id) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            SubCategory subCategory = realm.where(SubCategory.class).equalTo("id", id).findFirst();
            if (subCategory != null) {
                subCategory.setFree_round(false);
                realm.copyToRealmOrUpdate(subCategory);
            }
        });
    }
}
