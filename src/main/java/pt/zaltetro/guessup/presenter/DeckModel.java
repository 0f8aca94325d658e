package pt.zaltetro.guessup.presenter;

import io.realm.Realm;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.bus.events.CoinEvents;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.word_user.WordUser;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.view.DeckView;

/** Loads a custom deck into the wizard and stores the deck the wizard made, with its words. */
public class DeckModel extends BasePresenter<DeckView> {

    public void loadDeck(int id) {
        SubCategoryUser deck = Realm.getDefaultInstance().where(SubCategoryUser.class).equalTo("id", id).findFirst();
        if (deck != null && view != null) {
            view.onDeckEdited(deck);
        }
    }

    /** Stores deck, a new one (id 0) under the next free id and new words under theirs, then posts DeckChangedEvent. */
    public void saveDeck(SubCategoryUser deck) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            if (deck.getId() == 0) {
                deck.setId(nextId(realm, SubCategoryUser.class, SubCategoryUser::getId));
            }
            int wordId = nextId(realm, WordUser.class, WordUser::getId);
            for (WordUser word : deck.getWords()) {
                if (word.getId() == 0) {
                    word.setId(wordId++);
                }
                word.setSubcategory_id(deck.getId());
            }
            realm.copyToRealmOrUpdate(deck);
        });
        App.getInstance().getBus().post(new CoinEvents.DeckChangedEvent());
        if (view != null) {
            view.onDeckSaved(deck);
        }
    }
}
