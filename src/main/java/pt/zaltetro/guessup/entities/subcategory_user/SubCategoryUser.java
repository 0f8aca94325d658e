/*
 * Holds a subcategory's fields as a Realm object. Lombok generates accessors that keep the field
 * names as written, such as getUser_id and setUser_id. Parceler packs it through
 * SubCategoryUser$$Parcelable, which uses the realmGet$ and realmSet$ methods below. Both
 * constructors start with created false and sync true.
 */
package pt.zaltetro.guessup.entities.subcategory_user;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SubCategoryUserRealmProxyInterface;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.parceler.Parcel;

import pt.zaltetro.guessup.entities.word_user.WordUser;

@Getter
@Setter
@Parcel
public class SubCategoryUser extends RealmObject implements SubCategoryUserRealmProxyInterface {

    @Accessors(prefix = "")
    public int id;

    @Accessors(prefix = "")
    public String cover;

    @Accessors(prefix = "")
    public String color;

    /**
     * This field is boxed so it can be null, unlike id, and the parcel format marks null with a -1
     * flag.
     */
    @Accessors(prefix = "")
    public Integer user_id;

    @Accessors(prefix = "")
    public String name;

    @Accessors(prefix = "")
    public String description;

    @Accessors(prefix = "")
    public String locale;

    /**
     * Both constructors can leave this list null: the default one never sets it, and the copy
     * constructor passes on whatever the source holds without copying its entries.
     */
    @Accessors(prefix = "")
    public RealmList<WordUser> words;

    @Accessors(prefix = "")
    public boolean created;

    @Accessors(prefix = "")
    public boolean sync;

    /**
     * Used by SubCategoryUser$$Parcelable.read before it fills the fields. id is left at 0, every
     * reference field is null, and sync starts true.
     */
    public SubCategoryUser() {
        super();
        this.created = false;
        this.sync = true;
    }

    /**
     * Copies each field from another instance through its getters and setters. The created and
     * sync defaults set first are overwritten by the source's values at the end. A null argument
     * throws NullPointerException.
     */
    public SubCategoryUser(SubCategoryUser subcategory) {
        super();
        this.created = false;
        this.sync = true;

        this.setId(subcategory.getId());
        this.setUser_id(subcategory.getUser_id());
        this.setCover(subcategory.getCover());
        this.setColor(subcategory.getColor());
        this.setName(subcategory.getName());
        this.setDescription(subcategory.getDescription());
        this.setLocale(subcategory.getLocale());

        this.setWords(subcategory.getWords());

        this.setSync(subcategory.isSync());
        this.setCreated(subcategory.isCreated());
    }

    // Field accessors used by the Realm proxy and the generated Parcelable.

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$cover() {
        return cover;
    }

    @Override
    public boolean realmGet$created() {
        return created;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$locale() {
        return locale;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public boolean realmGet$sync() {
        return sync;
    }

    /**
     * This can return null, so any caller that unboxes it, like the Parcelable writer, must check
     * for null first.
     */
    @Override
    public Integer realmGet$user_id() {
        return user_id;
    }

    @Override
    public RealmList<WordUser> realmGet$words() {
        return words;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$cover(String cover) {
        this.cover = cover;
    }

    @Override
    public void realmSet$created(boolean created) {
        this.created = created;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$locale(String locale) {
        this.locale = locale;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$sync(boolean sync) {
        this.sync = sync;
    }

    @Override
    public void realmSet$user_id(Integer user_id) {
        this.user_id = user_id;
    }

    @Override
    public void realmSet$words(RealmList<WordUser> words) {
        this.words = words;
    }
}
