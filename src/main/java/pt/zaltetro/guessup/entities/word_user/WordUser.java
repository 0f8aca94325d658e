/*
 * Holds one persisted record of seven fields: an int id, two nullable Integer ids, name and locale
 * strings, and created and sync flags. Realm stores the record, and the @Parcel annotation makes
 * it parcelable. Every public getter and setter delegates to a realmGet$ or realmSet$ method,
 * which here just reads or writes the public field. Routing access this way lets a subclass that
 * implements the Realm proxy interface take over storage.
 */
package pt.zaltetro.guessup.entities.word_user;

import io.realm.RealmObject;
import io.realm.WordUserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel
public class WordUser extends RealmObject implements WordUserRealmProxyInterface {
    /**
     * id is a primitive int, so it defaults to 0 and is never null. user_id and subcategory_id can
     * be null, and the parcel wrapper encodes that null as a -1 flag.
     */
    public int id;
    public Integer user_id;
    public String name;
    public String locale;
    public boolean created;
    public Integer subcategory_id;
    public boolean sync;

    /**
     * The parcel wrapper's read calls this no-argument constructor and then overwrites every
     * field, including the defaults of created false and sync true set here.
     */
    public WordUser() {
        // Realm proxies need their object context before any field is touched
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$created(false);
        realmSet$sync(true);
    }


    /**
     * Copy constructor: copies every field from wordUser, which must not be null.
     */
    public WordUser(WordUser wordUser) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$created(false);
        realmSet$sync(true);
        // Values come through the source's getters, which go through its realmGet$ methods, so a
        // proxy source is read through its own accessors.
        realmSet$id(wordUser.getId());
        realmSet$subcategory_id(wordUser.getSubcategory_id());
        realmSet$user_id(wordUser.getUser_id());
        realmSet$name(wordUser.getName());
        realmSet$locale(wordUser.getLocale());
        // The sync and created values from wordUser replace the defaults set above.
        realmSet$sync(wordUser.isSync());
        realmSet$created(wordUser.isCreated());
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public Integer getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(Integer user_id) {
        realmSet$user_id(user_id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getLocale() {
        return realmGet$locale();
    }

    public void setLocale(String locale) {
        realmSet$locale(locale);
    }

    public boolean isCreated() {
        return realmGet$created();
    }

    public void setCreated(boolean created) {
        realmSet$created(created);
    }

    public Integer getSubcategory_id() {
        return realmGet$subcategory_id();
    }

    public void setSubcategory_id(Integer subcategory_id) {
        realmSet$subcategory_id(subcategory_id);
    }

    public boolean isSync() {
        return realmGet$sync();
    }

    public void setSync(boolean sync) {
        realmSet$sync(sync);
    }

    /**
     * On a plain instance these accessors touch only the public field, with no checks, so a null
     * name or locale is stored as it is.
     */
    @Override
    public boolean realmGet$created() {
        return created;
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
    public Integer realmGet$subcategory_id() {
        return subcategory_id;
    }

    @Override
    public boolean realmGet$sync() {
        return sync;
    }

    @Override
    public Integer realmGet$user_id() {
        return user_id;
    }

    @Override
    public void realmSet$created(boolean created) {
        this.created = created;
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
    public void realmSet$subcategory_id(Integer subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    @Override
    public void realmSet$sync(boolean sync) {
        this.sync = sync;
    }

    @Override
    public void realmSet$user_id(Integer user_id) {
        this.user_id = user_id;
    }
}
