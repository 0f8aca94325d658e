package pt.zaltetro.guessup.presenter;

import java.util.List;

import io.realm.Realm;
import pt.zaltetro.guessup.App;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;
import pt.zaltetro.guessup.entities.subcategory.SubCategoryWordCollection;
import pt.zaltetro.guessup.entities.team.Team;
import pt.zaltetro.guessup.entities.team_game.TeamGame;
import pt.zaltetro.guessup.entities.team_game.TeamGameCollection;
import pt.zaltetro.guessup.entities.user.User;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.util.locale.LocaleUtils;
import pt.zaltetro.guessup.view.DeckResultView;

/** The result screen's presenter: the played deck, the player's coins and the team game's scores. */
public class PresenterView extends BasePresenter<DeckResultView> {

    private int subCategoryId;

    /** Shows the deck with its name in the game's language, else its first one. */
    public void loadSubCategory(int id) {
        subCategoryId = id;
        SubCategory deck = Realm.getDefaultInstance().where(SubCategory.class).equalTo("id", id).findFirst();
        if (deck == null || view == null) {
            return;
        }
        SubCategoryWordCollection result = new SubCategoryWordCollection();
        result.subCategory = deck;
        result.subCategoryTranslations = DeckPresenterView.translation(deck.getSubcategory_translations(),
                LocaleUtils.getLanguage(App.getContext()));
        view.showCategory(result);
    }

    /** Gives the player coins for the game played and shows the player. */
    public void updateUser(int coins) {
        User user = changeUser(player -> player.setCoins(player.getCoins() + coins));
        if (view != null) {
            view.showUser(user);
        }
    }

    /** Scores the team game being played (the first one not finished) and shows the one that follows. */
    public void saveTeamResult(int correct, int wrong) {
        Realm realm = Realm.getDefaultInstance();
        List<TeamGame> open = realm.where(TeamGame.class).equalTo("finish", false).findAll();
        if (open.isEmpty()) {
            return;
        }
        TeamGame played = open.get(0);
        realm.executeTransaction(r -> {
            played.setCorrect(correct);
            played.setIncorrect(wrong);
            played.setFinish(true);
            r.copyToRealmOrUpdate(played);
        });
        TeamGameCollection next = new TeamGameCollection();
        if (open.size() > 1) {
            next.teamGame = open.get(1);
            next.team = realm.where(Team.class).equalTo("id", next.teamGame.getTeam_id()).findFirst();
        }
        if (view != null) {
            view.showTeamResult(next, next.teamGame != null && !next.teamGame.getRound().equals(played.getRound()));
        }
    }

    /** Buys the deck of loadSubCategory with coins, when the player has enough. */
    public void unlockSubCategory(Integer price) {
        User user = user();
        if (user.getCoins() < price) {
            return;
        }
        Realm.getDefaultInstance().executeTransaction(realm -> {
            user.setCoins(user.getCoins() - price);
            realm.copyToRealmOrUpdate(user);
            storeBuy(realm, subCategoryId);
        });
        if (view != null) {
            view.onUnlockPurchased(user);
        }
    }
}
