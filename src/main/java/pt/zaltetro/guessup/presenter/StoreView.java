package pt.zaltetro.guessup.presenter;

import java.util.Calendar;

import io.realm.Realm;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.view.StoreViewContract;

/** The store's presenter: the stored player's coins, VIP and ads. */
public class StoreView extends BasePresenter<StoreViewContract> {

    public void loadUser() {
        User user = user();
        if (view != null) {
            view.showUserData(user);
            view.onUserLoaded(user);
        }
    }

    /** Credits amount coins for the product or offer id (a once-only offer only once). */
    public void addCoins(String id, int amount) {
        User user = credit(id, amount);
        if (user != null && view != null) {
            view.animateCoinChange(amount, user);
        }
    }

    /** A month of VIP from now. */
    public void activateVip() {
        Calendar expires = Calendar.getInstance();
        expires.add(Calendar.MONTH, 1);
        saveVip(true, expires);
    }

    /** Ends the player's VIP. */
    public void resetVip() {
        saveVip(false, null);
    }

    public void setShowAds(boolean show) {
        changeUser(user -> user.setAds(show));
    }

    private void saveVip(boolean vip, Calendar expires) {
        User user = changeUser(player -> {
            player.setVip(vip);
            player.setVip_cancel(false);
            player.setVip_expires(expires == null ? null : expires.getTime());
        });
        if (view != null) {
            view.onCoinsChanged(user);
        }
    }

    /**
     * Adds amount coins to the stored player for id, marking a once-only offer (share, follows)
     * claimed; null, with nothing added, when that offer was claimed before.
     */
    static User credit(String id, int amount) {
        User user = user();
        boolean[] credited = {false};
        Realm.getDefaultInstance().executeTransaction(realm -> {
            if (claim(user, id)) {
                user.setCoins((user.getCoins() == null ? 0 : user.getCoins()) + amount);
                realm.copyToRealmOrUpdate(user);
                credited[0] = true;
            }
        });
        return credited[0] ? user : null;
    }

    /** Marks the once-only offer id claimed on user; false when it was claimed before. */
    private static boolean claim(User user, String id) {
        boolean before;
        switch (id) {
            case "coin_share_facebook":
                before = user.getShareApp();
                user.setShareApp(true);
                break;
            case "coin_follow_facebook":
                before = user.getFollowApp();
                user.setFollowApp(true);
                break;
            case "coin_follow_instagram":
                before = user.getFollowInstagramApp();
                user.setFollowInstagramApp(true);
                break;
            case "coin_follow_zaltetro_facebook":
                before = user.getFollowZaltetroFacebookApp();
                user.setFollowZaltetroFacebookApp(true);
                break;
            case "coin_follow_zaltetro_instagram":
                before = user.getFollowZaltetroInstagramApp();
                user.setFollowZaltetroInstagramApp(true);
                break;
            default:
                before = false;
                break;
        }
        return !before;
    }
}
