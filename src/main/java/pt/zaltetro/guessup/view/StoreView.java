package pt.zaltetro.guessup.view;

import pt.zaltetro.guessup.entities.user.User;

/** The free-coins page, as its presenter sees it. */
public interface StoreView {

    /** coinsToAdd coins were just added. */
    void updateCoins(int coinsToAdd, User user);

    /** Shows the player: coins, VIP, and the offers already claimed. */
    void applyUserState(User user);
}
