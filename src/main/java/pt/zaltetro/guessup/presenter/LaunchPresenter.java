/*
 * Runs the launch screen's start-up work: it reads and edits the stored player's VIP fields, and
 * asks the game server through ApiService which decks changed, downloading each into the default
 * Realm. Network calls run on the io scheduler and report back on the Android main thread, where
 * each result goes to one of the view's success, empty or error callbacks. Every VIP change goes
 * through updateUser, which saves the player and then asks the view to fetch decks. Several
 * methods call the view without a null check, so a view must be attached before they run.
 */
package pt.zaltetro.guessup.presenter;

import java.util.Date;
import java.util.Map;
import java.util.function.Consumer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import pt.zaltetro.guessup.api.ApiService;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory_updated.SubCategoryUpdated;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.view.LaunchView;

/**
 * The start-up work: the player's VIP state, and the decks that changed on the game server since
 * the last sync, downloaded into the Realm store.
 */
public class LaunchPresenter extends BasePresenter<LaunchView> {

    /** The server's access token is not part of these sources; the call goes without one. */
    private static final String AUTHORIZATION = null;

    private final ApiService apiService;

    public LaunchPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /** The stored player, made on the first start. */
    public void loadUser() {
        view.onUserLoaded(user());
    }

    public void checkSubscription(long time, String orderId, boolean autoRenewing) {
        // Hands the purchase data to the view together with the stored player; nothing is written
        // here.
        view.validateSubscription(time, orderId, autoRenewing, user());
    }

    public void activateVip() {
        updateUser(user -> {
            user.setVip(true);
            user.setVip_cancel(false);
        });
    }

    public void removeVip() {
        updateUser(user -> {
            user.setVip(false);
            // Clears the expiry together with the flag, while vip_cancel is left as it was.
            user.setVip_expires(null);
        });
    }

    /** A subscription that no longer renews: VIP until the date. */
    public void updateVipExpiration(Date expiration) {
        updateUser(user -> {
            user.setVip_expires(expiration);
            user.setVip_cancel(true);
        });
    }

    public void checkUpdates(Map<String, String> body) {
        apiService.checkSubCategoriesUpdated(AUTHORIZATION, body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The reply can arrive after the view has detached, so a null view drops it.
                    if (view == null) {
                        return;
                    }
                    SubCategoryUpdated updated = response.body();
                    if (!response.isSuccessful() || updated == null) {
                        view.onError(response.message());
                    } else if (updated.subcategories.isEmpty() && updated.categories.isEmpty()) {
                        view.onNoUpdates();
                    } else {
                        view.onUpdatesLoaded(updated.subcategories, updated.categories);
                    }
                }, this::onFailure);
    }

    /** The game server has no category to download: only the deck calls carry data. */
    public void loadCategory(int categoryId) {
        view.onCategoryLoaded();
    }

    public void loadSubCategory(int subCategoryId, Map<String, String> query) {
        apiService.checkSubCategory(AUTHORIZATION, subCategoryId, query)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view == null) {
                        return;
                    }
                    SubCategory subCategory = response.body();
                    if (!response.isSuccessful() || subCategory == null) {
                        view.onError(response.message());
                        return;
                    }
                    // copyToRealmOrUpdate replaces a stored deck with the same primary key, so a
                    // re-downloaded deck overwrites the old copy before the view hears of it.
                    Realm.getDefaultInstance().executeTransaction(realm -> realm.copyToRealmOrUpdate(subCategory));
                    view.onSubCategoryLoaded(subCategory);
                }, this::onFailure);
    }

    public void loadSubCategories() {
        view.onSubCategoriesLoaded(Realm.getDefaultInstance().where(SubCategory.class).findAll());
    }

    private void onFailure(Throwable error) {
        if (view != null) {
            // Transport errors, such as no connection, reach the same onError as unsuccessful
            // replies, with the throwable's message.
            view.onError(error.getMessage());
        }
    }

    private void updateUser(Consumer<User> change) {
        changeUser(change);
        // Runs only after changeUser has saved the change, so the fetch always follows the VIP
        // update.
        view.fetchDecksSince();
    }
}
