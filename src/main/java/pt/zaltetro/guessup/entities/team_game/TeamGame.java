/*
 * Holds a TeamGame record as a Realm object. Lombok generates accessors that keep the field names
 * as written, such as getSubcategory_id and setTeam_id. Parceler packs it through
 * TeamGame$$Parcelable, which uses the realmGet$ and realmSet$ methods below. Every field except
 * id and color is boxed, so each can be null, and the parcel format flags that case.
 */
package pt.zaltetro.guessup.entities.team_game;

import io.realm.RealmObject;
import io.realm.TeamGameRealmProxyInterface;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Getter
@Setter
@Parcel
public class TeamGame extends RealmObject implements TeamGameRealmProxyInterface {

    /**
     * The only primitive field, so it defaults to 0 and cannot be null.
     */
    @Accessors(prefix = "")
    public int id;

    @Accessors(prefix = "")
    public Integer subcategory_id;

    @Accessors(prefix = "")
    public Integer subcategory_user_id;

    @Accessors(prefix = "")
    public Integer round;

    @Accessors(prefix = "")
    public Integer team_id;

    @Accessors(prefix = "")
    public Integer correct;

    @Accessors(prefix = "")
    public Integer incorrect;

    /**
     * A boxed Boolean, so it has three states: null, true and false.
     */
    @Accessors(prefix = "")
    public Boolean finish;

    @Accessors(prefix = "")
    public String color;

    /**
     * Leaves id at 0 and every other field null. Unlike SubCategoryUser, this constructor sets no
     * defaults.
     */
    public TeamGame() {
        super();
    }

    /**
     * Copies all nine fields through getters and setters, keeping nulls as nulls. A null argument
     * throws NullPointerException.
     */
    public TeamGame(TeamGame teamGame) {
        super();

        this.setId(teamGame.getId());
        this.setSubcategory_id(teamGame.getSubcategory_id());
        this.setSubcategory_user_id(teamGame.getSubcategory_user_id());
        this.setRound(teamGame.getRound());
        this.setTeam_id(teamGame.getTeam_id());
        this.setCorrect(teamGame.getCorrect());
        this.setIncorrect(teamGame.getIncorrect());
        this.setFinish(teamGame.getFinish());
        this.setColor(teamGame.getColor());
    }

    // Field accessors used by the Realm proxy and the generated Parcelable.

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public Integer realmGet$correct() {
        return correct;
    }

    /**
     * This can return null, so callers that unbox it must check for null first, as the Parcelable
     * writer does.
     */
    @Override
    public Boolean realmGet$finish() {
        return finish;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$incorrect() {
        return incorrect;
    }

    @Override
    public Integer realmGet$round() {
        return round;
    }

    @Override
    public Integer realmGet$subcategory_id() {
        return subcategory_id;
    }

    @Override
    public Integer realmGet$subcategory_user_id() {
        return subcategory_user_id;
    }

    @Override
    public Integer realmGet$team_id() {
        return team_id;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$correct(Integer correct) {
        this.correct = correct;
    }

    @Override
    public void realmSet$finish(Boolean finish) {
        this.finish = finish;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$incorrect(Integer incorrect) {
        this.incorrect = incorrect;
    }

    @Override
    public void realmSet$round(Integer round) {
        this.round = round;
    }

    @Override
    public void realmSet$subcategory_id(Integer subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    @Override
    public void realmSet$subcategory_user_id(Integer subcategory_user_id) {
        this.subcategory_user_id = subcategory_user_id;
    }

    @Override
    public void realmSet$team_id(Integer team_id) {
        this.team_id = team_id;
    }
}
