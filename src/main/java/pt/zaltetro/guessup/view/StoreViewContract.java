package pt.zaltetro.guessup.view;

import pt.zaltetro.guessup.entities.user.User;

/** The store, as its presenter sees it. */
public interface StoreViewContract {

    /** The player changed (VIP bought or ended): show the player again. */
    void onCoinsChanged(User user);

    void onUserLoaded(User user);

    /** delta coins were just added. */
    void animateCoinChange(int delta, User user);

    void showUserData(User user);
}
