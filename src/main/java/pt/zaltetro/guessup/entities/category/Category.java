/*
 * Holds one category record with its cover, timestamps, translations and active subcategories,
 * plus the created and sync flags, and can be stored by Realm and wrapped for parcels. Every
 * public getter and setter goes through the matching realmGet$ or realmSet$ method, so a subclass
 * that overrides those, such as a Realm proxy, decides where values are actually kept. Both
 * constructors first give a proxy its object context, then set created to false and sync to true
 * as defaults.
 */
package pt.zaltetro.guessup.entities.category;

import io.realm.CategoryRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import org.parceler.Parcel;

import pt.zaltetro.guessup.entities.category_translation.CategoryTranslation;
import pt.zaltetro.guessup.entities.subcategory.SubCategory;

@Parcel
public class Category extends RealmObject implements CategoryRealmProxyInterface {

    /**
     * Public fields are the plain storage that the realmGet$ and realmSet$ methods at the end of
     * the class read and write.
     */
    public int id;
    public String cover;
    public Date created_at;
    public Date updated_at;
    public RealmList<CategoryTranslation> category_translations;
    public RealmList<SubCategory> subcategories_active;
    /**
     * Each constructor starts created as false and sync as true; the copy constructor then takes
     * both from its source.
     */
    public boolean created;
    public boolean sync;

    public Category(){
        // managed proxies need their Realm context before any accessor runs
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$created(false);
        realmSet$sync(true);
    }

    /**
     * Copies each field through the source's getters, so a proxy source is read through its own
     * accessors. In this class the list setters store the source's list objects themselves rather
     * than new lists, so both categories then share the same translation and subcategory lists.
     */
    public Category (Category category){
        // Same order as the no-argument constructor: the context comes before any realmSet$ call.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$created(false);
        realmSet$sync(true);

        realmSet$id(category.getId());
        realmSet$cover(category.getCover());
        realmSet$created_at(category.getCreated_at());
        realmSet$updated_at(category.getUpdated_at());
        realmSet$category_translations(category.getCategory_translations());
        realmSet$subcategories_active(category.getSubcategories_active());
        // The source's flags replace the defaults set above.
        realmSet$created(category.isCreated());
        realmSet$sync(category.isSync());

    }

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getCover() {
        return realmGet$cover();
    }

    public void setCover(String cover) {
        realmSet$cover(cover);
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

    public RealmList<CategoryTranslation> getCategory_translations() {
        return realmGet$category_translations();
    }

    public void setCategory_translations(RealmList<CategoryTranslation> category_translations) {
        realmSet$category_translations(category_translations);
    }

    public RealmList<SubCategory> getSubcategories_active() {
        return realmGet$subcategories_active();
    }

    public void setSubcategories_active(RealmList<SubCategory> subcategories_active) {
        realmSet$subcategories_active(subcategories_active);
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
     * The raw RealmList return type matches the proxy interface, and the typed getters above
     * narrow it for callers.
     */
    @Override
    public RealmList realmGet$category_translations() {
        return category_translations;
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
    public Date realmGet$created_at() {
        return created_at;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public RealmList realmGet$subcategories_active() {
        return subcategories_active;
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
    public void realmSet$category_translations(RealmList category_translations) {
        this.category_translations = category_translations;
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
    public void realmSet$created_at(Date created_at) {
        this.created_at = created_at;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$subcategories_active(RealmList subcategories_active) {
        this.subcategories_active = subcategories_active;
    }

    @Override
    public void realmSet$sync(boolean sync) {
        this.sync = sync;
    }

    @Override
    public void realmSet$updated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
