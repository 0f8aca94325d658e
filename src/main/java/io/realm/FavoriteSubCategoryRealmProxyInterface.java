package io.realm;

import java.util.Date;

/** The Realm proxy interface of FavoriteSubCategory: its fields' accessors, which a Realm proxy overrides. */
public interface FavoriteSubCategoryRealmProxyInterface {
    boolean realmGet$created();
    Date realmGet$created_at();
    int realmGet$id();
    Integer realmGet$subcategory_id();
    boolean realmGet$sync();
    Date realmGet$updated_at();
    Integer realmGet$user_id();
    void realmSet$created(boolean created);
    void realmSet$created_at(Date created_at);
    void realmSet$id(int id);
    void realmSet$subcategory_id(Integer subcategory_id);
    void realmSet$sync(boolean sync);
    void realmSet$updated_at(Date updated_at);
    void realmSet$user_id(Integer user_id);
}
