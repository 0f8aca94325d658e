package pt.zaltetro.guessup.presenter;

import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.view.ShareVideoView;

/** The share screen's presenter: the reward for sharing the video. */
public class ShareVideoPresenter extends BasePresenter<ShareVideoView> {

    /** Gives the player the coins of that many games (one a game, as the result screen gives). */
    public void addGames(int games) {
        User user = changeUser(player -> player.setCoins(player.getCoins() + games));
        if (view != null) {
            view.onGamesAdded(games, user);
        }
    }
}
