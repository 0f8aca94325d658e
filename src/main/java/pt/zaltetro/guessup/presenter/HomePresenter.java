package pt.zaltetro.guessup.presenter;

import java.util.List;

import io.realm.Realm;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.bus.events.CoinEvents;
import pt.zaltetro.guessup.entities.subcategory.SubCategoryCollection;
import pt.zaltetro.guessup.entities.subcategory_buy.SubCategoryBuy;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser;
import pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUserCollection;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.view.HomeView;

/** Reads the player's data from the store for the cloud save, and stores what the cloud save brings. */
public class HomePresenter extends BasePresenter<HomeView> {

    /** Shows the stored user , the bought decks and the custom decks. */
    public void loadUserData() {
        Realm realm = Realm.getDefaultInstance();
        User user = user();
        SubCategoryCollection subCategories = new SubCategoryCollection();
        subCategories.subCategoryBuys = realm.where(SubCategoryBuy.class).findAll();
        SubCategoryUserCollection subCategoryUsers = new SubCategoryUserCollection();
        subCategoryUsers.subCategoriesUser = realm.where(SubCategoryUser.class).findAll();
        if (view != null) {
            view.showUserData(user, subCategories, subCategoryUsers);
        }
    }

    public void saveUser(User user) {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(user));
    }

    /** Stores a buy for each deck id that has none yet. */
    public void saveBoughtLevels(List<Integer> deckIds) {
        Realm.getDefaultInstance().executeTransaction(realm -> {
            for (Integer deckId : deckIds) {
                if (realm.where(SubCategoryBuy.class).equalTo("subcategory_id", deckId).findFirst() == null) {
                    storeBuy(realm, deckId);
                }
            }
        });
    }

    /** The store keeps no played decks: only the cloud save holds them. */
    public void savePlayedLevels(List<Integer> deckIds) {
    }

    /** The store keeps no bought packs: only the cloud save holds them. */
    public void saveBoughtPacks(List<String> packs) {
    }

    /** Stores the custom deck and posts DeckChangedEvent. */
    public void saveSubCategoryUser(SubCategoryUser subCategoryUser) {
        Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(subCategoryUser));
        App.getInstance().getBus().post(new CoinEvents.DeckChangedEvent());
    }
}
