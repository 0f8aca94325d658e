/*
 * Reads and deletes custom decks in the default Realm for the deck edit screen, and reports to the
 * view only while one is attached.
 */
package pt.zaltetro.guessup.presenter;

import io.realm.Realm;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.bus.events.CoinEvents;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.word_user.WordUser;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.view.CustomDeckEditView;

/** Shows a stored custom deck and deletes it with its words. */
public class CustomDeckEditPresenter extends BasePresenter<CustomDeckEditView> {

    public void loadDeck(int id) {
        SubCategoryUser deck = Realm.getDefaultInstance().where(SubCategoryUser.class).equalTo("id", id).findFirst();
        // A missing deck or a detached view leaves the screen untouched.
        if (deck != null && view != null) {
            view.showCustomDeck(deck);
        }
    }

    /** Deletes the deck and its words, posts DeckChangedEvent and lets the screen close. */
    public void deleteDeck(int id) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            // Words and deck go in one transaction, so both are removed or neither; an unknown id
            // deletes nothing but the event is still posted.
            realm.where(WordUser.class).equalTo("subcategory_id", id).findAll().deleteAllFromRealm();
            realm.where(SubCategoryUser.class).equalTo("id", id).findAll().deleteAllFromRealm();
        });
        App.getInstance().getBus().post(new CoinEvents.DeckChangedEvent());
        if (view != null) {
            view.finishWithDeleted();
        }
    }
}
