package pt.zaltetro.guessup.presenter.factory;

import java.util.function.Consumer;

import io.realm.Realm;
import pt.zaltetro.guessup.entities.subcategory_buy.SubCategoryBuy;
import pt.zaltetro.guessup.entities.user.User;

/** A presenter that calls its screen back while the screen is attached. */
public abstract class BasePresenter<V> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** The stored player, made on the first start: no coins yet, and ads on. */
    protected static User user() {
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).findFirst();
        if (user == null) {
            User created = new User();
            created.setCoins(0);
            created.setAds(true);
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(created));
            return created;
        }
        return user;
    }

    /** Applies change to the stored player and stores it, in one transaction; returns the player. */
    protected static User changeUser(Consumer<User> change) {
        User user = user();
        Realm.getDefaultInstance().executeTransaction(realm -> {
            change.accept(user);
            realm.copyToRealmOrUpdate(user);
        });
        return user;
    }

    /** Stores deck deckId as bought, under the next free buy id; runs inside realm's transaction. */
    protected static void storeBuy(Realm realm, int deckId) {
        int nextId = 1;
        for (SubCategoryBuy buy : realm.where(SubCategoryBuy.class).findAll()) {
            nextId = Math.max(nextId, buy.getId() + 1);
        }
        SubCategoryBuy buy = new SubCategoryBuy();
        buy.setId(nextId);
        buy.setSubcategory_id(deckId);
        realm.copyToRealmOrUpdate(buy);
    }
}
