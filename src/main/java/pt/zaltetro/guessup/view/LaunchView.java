/*
 * Calls the launch presenter makes back into the launch screen: the stored user, a subscription to
 * validate, a request to fetch decks, updates found or none, loaded decks and categories, and
 * errors.
 */
package pt.zaltetro.guessup.view;

import java.util.List;

import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.user.User;

/** The launch screen, as LaunchPresenter calls it back. */
public interface LaunchView {

    void onUserLoaded(User user);

    void validateSubscription(long time, String orderId, boolean autoRenewing, User user);

    void fetchDecksSince();

    void onUpdatesLoaded(List<Integer> decks, List<Integer> categories);

    void onCategoryLoaded();

    void onNoUpdates();

    void onError(String error);

    void onSubCategoryLoaded(SubCategory subCategory);

    void onSubCategoriesLoaded(List<SubCategory> data);
}
