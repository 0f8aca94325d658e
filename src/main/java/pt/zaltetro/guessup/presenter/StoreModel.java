package pt.zaltetro.guessup.presenter;

import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.view.StoreView;

/** The free-coins page's presenter: the stored player and the rewards claimed there. */
public class StoreModel extends BasePresenter<StoreView> {

    public void loadUser() {
        if (view != null) {
            view.applyUserState(user());
        }
    }

    /** Credits reward coins for the offer tag (a once-only offer only once), then shows the player. */
    public void claimReward(String tag, int reward) {
        User user = pt.zaltetro.guessup.presenter.StoreView.credit(tag, reward);
        if (user != null && view != null) {
            view.updateCoins(reward, user);
            view.applyUserState(user);
        }
    }
}
