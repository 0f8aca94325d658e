/*
 * Pairs one Team with one TeamGame in two public fields.
 */
package pt.zaltetro.guessup.entities.team_game;

import pt.zaltetro.guessup.entities.team.Team;

public class TeamGameCollection {
    public Team team;
    public TeamGame teamGame;
}
