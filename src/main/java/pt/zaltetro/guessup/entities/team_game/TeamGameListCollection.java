/*
 * Bundles a list of teams, a list of team games and roundsLeft.
 */
package pt.zaltetro.guessup.entities.team_game;

import java.util.List;

import pt.zaltetro.guessup.entities.team.Team;

public class TeamGameListCollection {
    public List<Team> teams;
    public List<TeamGame> teamGames;
    public int roundsLeft;
}
