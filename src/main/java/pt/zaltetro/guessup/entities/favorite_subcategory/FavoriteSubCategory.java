/*
 * Holds a record with an int id, two nullable Integer ids, created and updated dates, and two
 * flags. Realm persists it, and Parceler serializes it through the generated
 * FavoriteSubCategory$$Parcelable. Every public getter and setter routes through a realmGet$ or
 * realmSet$ method; on this class those methods touch the fields directly, and a Realm proxy
 * subclass can override them to go to the database. Both constructors give created false and sync
 * true before any other value is set.
 */
package pt.zaltetro.guessup.entities.favorite_subcategory;

import io.realm.RealmObject;
import io.realm.FavoriteSubCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.parceler.Parcel;

/**
 * Parceler generates the wrapper from this annotation, and that wrapper reads and writes through
 * the realmGet$/realmSet$ accessors rather than the fields.
 */
@Parcel
public class FavoriteSubCategory extends RealmObject implements FavoriteSubCategoryRealmProxyInterface {
    /**
     * A primitive that defaults to 0, so the parcel format writes it without a null marker.
     */
    public int id;

    /**
     * Kept as Integer so it can be null; the parcel writes a -1 marker in that case.
     */
    public Integer user_id;

    public Integer subcategory_id;

    public Date created_at;

    public Date updated_at;

    /**
     * Both constructors start this at false.
     */
    public boolean created;

    /**
     * Both constructors start this at true.
     */
    public boolean sync;

    /**
     * The no-argument constructor is the one the parcel read path uses before it fills the fields.
     */
    public FavoriteSubCategory() {
        // a managed proxy sets up its object context before any field is touched
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults go through realmSet$ so that, on a proxy, they reach the proxy's storage and
        // not just the Java field.
        realmSet$created(false);
        realmSet$sync(true);
    }

    /**
     * Copies another instance. The source must be non-null because its getters are called, and its
     * values overwrite the defaults set first, so its created and sync flags win.
     */
    public FavoriteSubCategory(FavoriteSubCategory favoriteSubCategory) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$created(false);
        realmSet$sync(true);
        realmSet$id(favoriteSubCategory.getId());
        realmSet$user_id(favoriteSubCategory.getUser_id());
        realmSet$subcategory_id(favoriteSubCategory.getSubcategory_id());
        realmSet$created_at(favoriteSubCategory.getCreated_at());
        realmSet$updated_at(favoriteSubCategory.getUpdated_at());
        realmSet$created(favoriteSubCategory.isCreated());
        realmSet$sync(favoriteSubCategory.isSync());
    }

    /**
     * Every accessor delegates to realmGet$/realmSet$, so a managed proxy intercepts all reads and
     * writes made through them.
     */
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

    public Integer getSubcategory_id() {
        return realmGet$subcategory_id();
    }

    public void setSubcategory_id(Integer subcategory_id) {
        realmSet$subcategory_id(subcategory_id);
    }

    public Date getCreated_at() {
        return realmGet$created_at();
    }

    public void setCreated_at(Date created_at) {
        realmSet$created_at(created_at);
    }

    public Date getUpdated_at() {
        return realmGet$updated_at();
    }

    public void setUpdated_at(Date updated_at) {
        realmSet$updated_at(updated_at);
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
     * Plain field access here; a proxy override replaces this with database access.
     */
    @Override
    public boolean realmGet$created() {
        return created;
    }

    @Override
    public Date realmGet$created_at() {
        return created_at;
    }

    @Override
    public int realmGet$id() {
        return id;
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
    public Date realmGet$updated_at() {
        return updated_at;
    }

    @Override
    public Integer realmGet$user_id() {
        return user_id;
    }

    /**
     * Used by the constructors, the setters and the parcel reader alike, so any logic added here
     * applies on all three paths.
     */
    @Override
    public void realmSet$created(boolean created) {
        this.created = created;
    }

    @Override
    public void realmSet$created_at(Date created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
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
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public void realmSet$user_id(Integer user_id) {
        this.user_id = user_id;
    }
}
