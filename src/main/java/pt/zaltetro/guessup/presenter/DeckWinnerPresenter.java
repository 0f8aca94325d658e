/*
 * Collects the team game's results from the default Realm for the winner screen.
 */
package pt.zaltetro.guessup.presenter;

import io.realm.Realm;
import pt.zaltetro.guessup.entities.team.Team;
import pt.zaltetro.guessup.entities.team_game.TeamGame;
import pt.zaltetro.guessup.entities.team_game.TeamGameListCollection;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.view.DeckWinnerView;

/** The team game's final scores. */
public class DeckWinnerPresenter extends BasePresenter<DeckWinnerView> {

    /** The stored teams and every round they played. */
    public void loadResults() {
        Realm realm = Realm.getDefaultInstance();
        TeamGameListCollection collection = new TeamGameListCollection();
        collection.teams = realm.where(Team.class).findAll();
        // Every stored round is passed, finished or not, and teams and rounds go over unfiltered
        // and unsorted.
        collection.teamGames = realm.where(TeamGame.class).findAll();
        if (view != null) {
            view.showResults(collection);
        }
    }
}
