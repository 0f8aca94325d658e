package pt.zaltetro.guessup.presenter;

import io.realm.Realm;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.view.ShareVideoView;

/** The share screen's presenter: the reward for sharing the video. */
public class ShareVideoPresenter extends BasePresenter<ShareVideoView> {

    /** Gives the player the coins of that many games (one a game, as the result screen gives). */
    public void addGames(int games) {
        User user = user();
        Realm.getDefaultInstance().executeTransaction(realm -> {
            user.setCoins(user.getCoins() + games);
            realm.copyToRealmOrUpdate(user);
        });
        if (view != null) {
            view.onGamesAdded(games, user);
        }
    }
}
