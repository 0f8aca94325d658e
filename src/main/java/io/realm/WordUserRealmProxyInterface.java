package io.realm;

/** The Realm proxy interface of WordUser: its fields' accessors, which a Realm proxy overrides. */
public interface WordUserRealmProxyInterface {
    boolean realmGet$created();
    int realmGet$id();
    String realmGet$locale();
    String realmGet$name();
    Integer realmGet$subcategory_id();
    boolean realmGet$sync();
    Integer realmGet$user_id();
    void realmSet$created(boolean created);
    void realmSet$id(int id);
    void realmSet$locale(String locale);
    void realmSet$name(String name);
    void realmSet$subcategory_id(Integer subcategory_id);
    void realmSet$sync(boolean sync);
    void realmSet$user_id(Integer user_id);
}
