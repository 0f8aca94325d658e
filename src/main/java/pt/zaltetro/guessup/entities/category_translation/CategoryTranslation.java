/*
 * Holds one translated category name with its locale, an optional category_id, and the created and
 * sync flags, and can be stored by Realm and wrapped for parcels. Public accessors delegate to
 * realmGet$ and realmSet$, so a subclass that overrides those decides where the data lives. Both
 * constructors inject a proxy's context before setting created to false and sync to true.
 */
package pt.zaltetro.guessup.entities.category_translation;

import io.realm.CategoryTranslationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import org.parceler.Parcel;

@Parcel
public class CategoryTranslation extends RealmObject implements CategoryTranslationRealmProxyInterface {

    /**
     * Plain storage read and written by the realmGet$ and realmSet$ methods at the end of the
     * class.
     */
    public int id;
    /**
     * category_id is an Integer so it can be null, and the parcel wrapper writes a marker to keep
     * that null.
     */
    public Integer category_id;
    public String name;
    public String locale;
    public boolean created;
    public boolean sync;

    public CategoryTranslation() {
        // managed proxies need their Realm context before any accessor runs
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$created(false);
        realmSet$sync(true);
    }

    /**
     * Copies every field through the source's getters, and the source's created and sync flags
     * replace the defaults set just above.
     */
    public CategoryTranslation(CategoryTranslation translation) {
        // The context comes before the first realmSet$ call, as in the no-argument constructor.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$created(false);
        realmSet$sync(true);
        realmSet$id(translation.getId());
        realmSet$category_id(translation.getCategory_id());
        realmSet$name(translation.getName());
        realmSet$locale(translation.getLocale());
        realmSet$created(translation.isCreated());
        realmSet$sync(translation.isSync());
    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public Integer getCategory_id() {
        return realmGet$category_id();
    }

    public void setCategory_id(Integer category_id) {
        realmSet$category_id(category_id);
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

    public boolean isSync() {
        return realmGet$sync();
    }

    public void setSync(boolean sync) {
        realmSet$sync(sync);
    }

    /**
     * May return null, unlike the int and boolean accessors.
     */
    @Override
    public Integer realmGet$category_id() {
        return category_id;
    }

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
    public boolean realmGet$sync() {
        return sync;
    }

    @Override
    public void realmSet$category_id(Integer category_id) {
        this.category_id = category_id;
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
    public void realmSet$sync(boolean sync) {
        this.sync = sync;
    }

}
