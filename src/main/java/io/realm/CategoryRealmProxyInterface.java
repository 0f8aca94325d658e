/*
 * Declares one getter and one setter per stored field of a category, which Realm's generated proxy
 * implements so that reads and writes go through the database.
 */
package io.realm;

import java.util.Date;

/** The Realm proxy interface of Category: its fields' accessors, which a Realm proxy overrides. */
public interface CategoryRealmProxyInterface {
    /**
     * The two lists are raw RealmList types, so callers get no element type and must cast what
     * they read.
     */
    RealmList realmGet$category_translations();
    String realmGet$cover();
    boolean realmGet$created();
    Date realmGet$created_at();
    int realmGet$id();
    RealmList realmGet$subcategories_active();
    boolean realmGet$sync();
    Date realmGet$updated_at();
    void realmSet$category_translations(RealmList category_translations);
    void realmSet$cover(String cover);
    void realmSet$created(boolean created);
    void realmSet$created_at(Date created_at);
    void realmSet$id(int id);
    void realmSet$subcategories_active(RealmList subcategories_active);
    void realmSet$sync(boolean sync);
    void realmSet$updated_at(Date updated_at);
}
