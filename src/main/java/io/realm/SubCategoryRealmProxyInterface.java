/*
 * Declares one getter and one setter per stored field of a deck category, which Realm's proxy
 * implements so each access goes through the database.
 */
package io.realm;

import java.util.Date;

/** The Realm proxy interface of SubCategory: its fields' accessors, which a Realm proxy overrides. */
public interface SubCategoryRealmProxyInterface {
    String realmGet$android_achievement();
    /**
     * Apart from id, the number fields are boxed Integer, so each can hold null and a caller
     * unboxing one into an int must check first.
     */
    Integer realmGet$category_id();
    String realmGet$color();
    String realmGet$color_back();
    String realmGet$cover();
    boolean realmGet$created();
    Date realmGet$created_at();
    boolean realmGet$free_round();
    int realmGet$id();
    Integer realmGet$is_active();
    Integer realmGet$price();
    /**
     * Translations and words come back as raw RealmList, giving callers no element type.
     */
    RealmList realmGet$subcategory_translations();
    boolean realmGet$sync();
    Date realmGet$updated_at();
    Date realmGet$updated_words();
    /**
     * The flags free_round, vip, created and sync are primitive boolean, so unlike the Integer
     * fields they can never be null.
     */
    boolean realmGet$vip();
    RealmList realmGet$words();
    void realmSet$android_achievement(String android_achievement);
    void realmSet$category_id(Integer category_id);
    void realmSet$color(String color);
    void realmSet$color_back(String color_back);
    void realmSet$cover(String cover);
    void realmSet$created(boolean created);
    void realmSet$created_at(Date created_at);
    void realmSet$free_round(boolean free_round);
    void realmSet$id(int id);
    void realmSet$is_active(Integer is_active);
    void realmSet$price(Integer price);
    void realmSet$subcategory_translations(RealmList subcategory_translations);
    void realmSet$sync(boolean sync);
    void realmSet$updated_at(Date updated_at);
    void realmSet$updated_words(Date updated_words);
    void realmSet$vip(boolean vip);
    void realmSet$words(RealmList words);
}
