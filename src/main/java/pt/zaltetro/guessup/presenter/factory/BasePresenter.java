package pt.zaltetro.guessup.presenter.factory;

import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import io.realm.Realm;
import io.realm.RealmObject;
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
        SubCategoryBuy buy = new SubCategoryBuy();
        buy.setId(nextId(realm, SubCategoryBuy.class, SubCategoryBuy::getId));
        buy.setSubcategory_id(deckId);
        realm.copyToRealmOrUpdate(buy);
    }

    /** The next free id of the stored rows of type: one above the highest id, 1 when there are none. */
    protected static <E extends RealmObject> int nextId(Realm realm, Class<E> type, ToIntFunction<E> id) {
        int next = 1;
        for (E stored : realm.where(type).findAll()) {
            next = Math.max(next, id.applyAsInt(stored) + 1);
        }
        return next;
    }
}
