/*
 * Stores a team's id, name and icon as a Realm object. Lombok supplies the accessors, and Parceler
 * packs it through Team$$Parcelable.
 */
package pt.zaltetro.guessup.entities.team;

import io.realm.RealmObject;
import io.realm.TeamRealmProxyInterface;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

@Getter
@Setter
@Parcel
public class Team extends RealmObject implements TeamRealmProxyInterface {

    @Accessors(prefix = "")
    public int id;

    @Accessors(prefix = "")
    public String name;

    @Accessors(prefix = "")
    public String icon;

    /**
     * Leaves id at 0 and name and icon null. Team$$Parcelable.read starts from this state.
     */
    public Team() {
        super();
    }

    /**
     * Copies id, name and icon from another Team. A null argument throws NullPointerException.
     */
    public Team(final Team team) {
        super();
        this.setId(team.getId());
        this.setName(team.getName());
        this.setIcon(team.getIcon());
    }

    /**
     * Builds a Team directly from its three values.
     */
    public Team(final int id, final String name, final String icon) {
        super();
        this.setId(id);
        this.setName(name);
        this.setIcon(icon);
    }

    // Field accessors used by the Realm proxy and the generated Parcelable.

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }
}
