package pt.zaltetro.guessup.presenter.factory;

import io.realm.Realm;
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
}
