/*
 * Holds one subcategory translation as a Realm-stored, Parceler-annotated entity: an int id, a
 * nullable subcategory id, name, description, locale, and created and sync flags. The public
 * getters and setters delegate to the realmGet$/realmSet$ accessors instead of touching fields. A
 * Realm proxy subclass that overrides those accessors therefore has its versions used. On this
 * base class the accessors read and write the public fields directly.
 */
package pt.zaltetro.guessup.entities.subcategory_translation;

import io.realm.RealmObject;
import io.realm.SubCategoryTranslationRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel
public class SubCategoryTranslation extends RealmObject implements SubCategoryTranslationRealmProxyInterface {
    public int id;
    /**
     * This is an Integer so that a missing subcategory link can be null, which the parcel wrapper
     * carries with a -1 marker.
     */
    public Integer subcategory_id;
    public String name;
    public String description;
    /**
     * Kept as a free-form string with no format check in this class.
     */
    public String locale;
    public boolean created;
    public boolean sync;

    public SubCategoryTranslation() {
        // Realm proxies need their object context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new translation defaults to not flagged as created and flagged as in sync.
        realmSet$created(false);
        realmSet$sync(true);
    }

    /**
     * Copies each field from sub, which must not be null because its getters are called directly.
     * The defaults set first are always overwritten by the source's sync and created values.
     */
    public SubCategoryTranslation(SubCategoryTranslation sub) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$created(false);
        realmSet$sync(true);
        realmSet$id(sub.getId());
        realmSet$subcategory_id(sub.getSubcategory_id());
        realmSet$name(sub.getName());
        realmSet$description(sub.getDescription());
        realmSet$locale(sub.getLocale());
        realmSet$sync(sub.isSync());
        realmSet$created(sub.isCreated());
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public Integer getSubcategory_id() {
        return realmGet$subcategory_id();
    }

    public void setSubcategory_id(Integer subcategory_id) {
        realmSet$subcategory_id(subcategory_id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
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

    public boolean isSync() {
        return realmGet$sync();
    }

    public void setSync(boolean sync) {
        realmSet$sync(sync);
    }

    /**
     * These interface accessors are plain field reads and writes here, with no validation, and a
     * proxy may override them.
     */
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
    public Integer realmGet$subcategory_id() {
        return subcategory_id;
    }

    @Override
    public boolean realmGet$sync() {
        return sync;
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
    public void realmSet$subcategory_id(Integer subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    @Override
    public void realmSet$sync(boolean sync) {
        this.sync = sync;
    }
}
