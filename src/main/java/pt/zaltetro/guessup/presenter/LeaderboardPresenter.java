/*
 * Builds the leaderboard from the default Realm: all teams and rounds, plus how many rounds
 * remain.
 */
package pt.zaltetro.guessup.presenter;

import java.util.HashSet;
import java.util.Set;

import io.realm.Realm;
import pt.zaltetro.guessup.entities.team.Team;
import pt.zaltetro.guessup.entities.team_game.TeamGame;
import pt.zaltetro.guessup.entities.team_game.TeamGameListCollection;
import pt.zaltetro.guessup.presenter.factory.BasePresenter;
import pt.zaltetro.guessup.view.LeaderboardView;

/** The team game's scores so far. */
public class LeaderboardPresenter extends BasePresenter<LeaderboardView> {

    /** The stored teams and rounds; roundsLeft counts the unplayed rounds after the next one. */
    public void loadLeaderboard() {
        Realm realm = Realm.getDefaultInstance();
        TeamGameListCollection collection = new TeamGameListCollection();
        collection.teams = realm.where(Team.class).findAll();
        collection.teamGames = realm.where(TeamGame.class).findAll();
        Set<Integer> rounds = new HashSet<>();
        for (TeamGame teamGame : collection.teamGames) {
            // A null finish counts as unplayed; the set keeps each round number once, however many
            // teams still have to play it.
            if (!Boolean.TRUE.equals(teamGame.getFinish())) {
                rounds.add(teamGame.getRound());
            }
        }
        // Unplayed games in rounds 2, 2 and 3 give {2, 3}, so roundsLeft is 1; with none unplayed
        // it is -1.
        collection.roundsLeft = rounds.size() - 1;
        if (view != null) {
            view.showLeaderboard(collection);
        }
    }
}
