/*
 * Holds one subcategory-buy record as a Realm-stored, Parceler-annotated entity with an int id,
 * nullable subcategory and user ids, creation and update dates, and created and sync flags. Every
 * public getter and setter goes through the realmGet$/realmSet$ accessors rather than the fields.
 * When a Realm proxy subclass overrides those accessors, its versions run instead. On this base
 * class they simply read and write the public fields.
 */
package pt.zaltetro.guessup.entities.subcategory_buy;

import io.realm.RealmObject;
import io.realm.SubCategoryBuyRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class SubCategoryBuy extends RealmObject implements SubCategoryBuyRealmProxyInterface {
    public int id;
    /**
     * These are Integer rather than int so a missing subcategory or user id can be null, which the
     * parcel wrapper carries with a -1 marker.
     */
    public Integer subcategory_id;
    public Integer user_id;
    public Date created_at;
    public Date updated_at;
    /**
     * Both constructors start with created false and sync true.
     */
    public boolean created;
    public boolean sync;

    public SubCategoryBuy() {
        // Realm proxies need their object context before any field is set
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // These are the defaults for a new record: not flagged as created, and flagged as in sync.
        realmSet$created(false);
        realmSet$sync(true);
    }

    /**
     * Copies every field from buy, which must not be null because its getters are called directly.
     * The defaults set first are always replaced by the source's created and sync values. Dates
     * are copied by reference, so both objects share the same Date instances.
     */
    public SubCategoryBuy(SubCategoryBuy buy) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$created(false);
        realmSet$sync(true);
        realmSet$id(buy.getId());
        realmSet$subcategory_id(buy.getSubcategory_id());
        realmSet$user_id(buy.getUser_id());
        realmSet$created_at(buy.getCreated_at());
        realmSet$updated_at(buy.getUpdated_at());
        realmSet$sync(buy.isSync());
        realmSet$created(buy.isCreated());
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

    public Integer getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(Integer user_id) {
        realmSet$user_id(user_id);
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
     * The interface accessors that a proxy can override; here each one is plain field access with
     * no checks.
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
