/*
 * Holds a record stored by Realm and serialized by Parceler. It has an int id, nullable Integer
 * ids, a price and an active value, colour and cover strings, three dates, two RealmLists of
 * related translations and words, and four flags. Each public getter and setter passes through a
 * realmGet$ or realmSet$ method, which on this class reads or writes the field directly; a Realm
 * proxy subclass can override those methods to reach the database instead. Both constructors first
 * set created false, sync true, free_round true and vip false; the copy constructor then
 * overwrites those defaults with the source's values.
 */
package pt.zaltetro.guessup.entities.subcategory;

import io.realm.RealmObject;
import io.realm.SubCategoryRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;

import java.util.Date;

import org.parceler.Parcel;

import pt.zaltetro.guessup.entities.subcategory_translation.SubCategoryTranslation;
import pt.zaltetro.guessup.entities.word.Word;

/**
 * Parceler generates SubCategory$$Parcelable from this annotation, and that class uses the
 * realmGet$/realmSet$ accessors.
 */
@Parcel
public class SubCategory extends RealmObject implements SubCategoryRealmProxyInterface {
    /**
     * A primitive that defaults to 0 and is parcelled without a null marker.
     */
    public int id;

    /**
     * Nullable; when null the parcel writes only the -1 marker.
     */
    public Integer category_id;

    public String cover;

    /**
     * An Integer, not a boolean, so it can hold any number or null; the parcel keeps nulls apart
     * from values.
     */
    public Integer is_active;

    public String color;

    public String color_back;

    /**
     * Nullable in the same way as category_id.
     */
    public Integer price;

    public Date created_at;

    public Date updated_at;

    /**
     * A third Date kept apart from created_at and updated_at; it is parcelled by serialization
     * like them.
     */
    public Date updated_words;

    /**
     * Parcelled through RealmListParcelHelper rather than element by element in the generated
     * wrapper.
     */
    public RealmList<SubCategoryTranslation> subcategory_translations;

    /**
     * Parcelled through the same helper as the translations, at a fixed position between created
     * and created_at.
     */
    public RealmList<Word> words;

    /**
     * created starts false and sync starts true in both constructors.
     */
    public boolean created;
    public boolean sync;
    /**
     * A plain string, parcelled with writeString, so null survives the round trip.
     */
    public String android_achievement;

    /**
     * Starts true in both constructors, unlike vip.
     */
    public boolean free_round;

    /**
     * Starts false in both constructors.
     */
    public boolean vip;

    /**
     * The parcel reader uses this constructor and then overwrites every field.
     */
    public SubCategory() {
        // a managed proxy sets up its object context before any field is touched
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Defaults go through realmSet$ so that, on a proxy, they land in the proxy's storage.
        realmSet$created(false);
        realmSet$sync(true);
        realmSet$free_round(true);
        realmSet$vip(false);
    }

    /**
     * Copies another instance, which must be non-null because its getters are called. The defaults
     * set first are then replaced by the source's values, so the source's flags win.
     */
    public SubCategory(SubCategory subCategory) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$created(false);
        realmSet$sync(true);
        realmSet$free_round(true);
        realmSet$vip(false);
        realmSet$id(subCategory.getId());
        realmSet$category_id(subCategory.getCategory_id());
        realmSet$cover(subCategory.getCover());
        realmSet$price(subCategory.getPrice());
        realmSet$is_active(subCategory.getIs_active());
        realmSet$color(subCategory.getColor());
        realmSet$color_back(subCategory.getColor_back());
        realmSet$created_at(subCategory.getCreated_at());
        realmSet$updated_at(subCategory.getUpdated_at());
        realmSet$updated_words(subCategory.getUpdated_words());
        // The list references are stored as the source's getters return them. When the source is a
        // plain instance, both objects then share the same two list objects, so editing one list
        // changes the other.
        realmSet$subcategory_translations(subCategory.getSubcategory_translations());
        realmSet$words(subCategory.getWords());
        realmSet$android_achievement(subCategory.getAndroid_achievement());
        realmSet$vip(subCategory.isVip());
        realmSet$free_round(subCategory.isFree_round());
        realmSet$sync(subCategory.isSync());
        realmSet$created(subCategory.isCreated());
    }

    /**
     * Every getter and setter delegates to realmGet$/realmSet$, so a managed proxy sees all access
     * made through them.
     */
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

    public String getCover() {
        return realmGet$cover();
    }

    public void setCover(String cover) {
        realmSet$cover(cover);
    }

    public Integer getIs_active() {
        return realmGet$is_active();
    }

    public void setIs_active(Integer is_active) {
        realmSet$is_active(is_active);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public String getColor_back() {
        return realmGet$color_back();
    }

    public void setColor_back(String color_back) {
        realmSet$color_back(color_back);
    }

    public Integer getPrice() {
        return realmGet$price();
    }

    public void setPrice(Integer price) {
        realmSet$price(price);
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

    public Date getUpdated_words() {
        return realmGet$updated_words();
    }

    public void setUpdated_words(Date updated_words) {
        realmSet$updated_words(updated_words);
    }

    public RealmList<SubCategoryTranslation> getSubcategory_translations() {
        return realmGet$subcategory_translations();
    }

    public void setSubcategory_translations(RealmList<SubCategoryTranslation> subcategory_translations) {
        realmSet$subcategory_translations(subcategory_translations);
    }

    public RealmList<Word> getWords() {
        return realmGet$words();
    }

    public void setWords(RealmList<Word> words) {
        realmSet$words(words);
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

    public String getAndroid_achievement() {
        return realmGet$android_achievement();
    }

    public void setAndroid_achievement(String android_achievement) {
        realmSet$android_achievement(android_achievement);
    }

    public boolean isFree_round() {
        return realmGet$free_round();
    }

    public void setFree_round(boolean free_round) {
        realmSet$free_round(free_round);
    }

    public boolean isVip() {
        return realmGet$vip();
    }

    public void setVip(boolean vip) {
        realmSet$vip(vip);
    }

    /**
     * On this class the realmGet$ methods return the raw field; a proxy override reads from Realm
     * instead.
     */
    @Override
    public String realmGet$android_achievement() {
        return android_achievement;
    }

    @Override
    public Integer realmGet$category_id() {
        return category_id;
    }

    @Override
    public String realmGet$color() {
        return color;
    }

    @Override
    public String realmGet$color_back() {
        return color_back;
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
    public boolean realmGet$free_round() {
        return free_round;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$is_active() {
        return is_active;
    }

    @Override
    public Integer realmGet$price() {
        return price;
    }

    /**
     * The raw RealmList return type lets this method satisfy the proxy interface, while the typed
     * getter above exposes it as RealmList of SubCategoryTranslation.
     */
    @Override
    public RealmList realmGet$subcategory_translations() {
        return subcategory_translations;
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
    public Date realmGet$updated_words() {
        return updated_words;
    }

    @Override
    public boolean realmGet$vip() {
        return vip;
    }

    @Override
    public RealmList realmGet$words() {
        return words;
    }

    /**
     * The setters, the constructors and the parcel reader all write through these realmSet$
     * methods, so logic added here runs on every path.
     */
    @Override
    public void realmSet$android_achievement(String android_achievement) {
        this.android_achievement = android_achievement;
    }

    @Override
    public void realmSet$category_id(Integer category_id) {
        this.category_id = category_id;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$color_back(String color_back) {
        this.color_back = color_back;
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
    public void realmSet$free_round(boolean free_round) {
        this.free_round = free_round;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$is_active(Integer is_active) {
        this.is_active = is_active;
    }

    @Override
    public void realmSet$price(Integer price) {
        this.price = price;
    }

    /**
     * The raw parameter accepts whatever list the parcel helper returns, and no element-type check
     * happens here.
     */
    @Override
    public void realmSet$subcategory_translations(RealmList subcategory_translations) {
        this.subcategory_translations = subcategory_translations;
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
    public void realmSet$updated_words(Date updated_words) {
        this.updated_words = updated_words;
    }

    @Override
    public void realmSet$vip(boolean vip) {
        this.vip = vip;
    }

    /**
     * Stores the given reference as is, with no copy, so the caller and this object share the
     * list.
     */
    @Override
    public void realmSet$words(RealmList words) {
        this.words = words;
    }
}
