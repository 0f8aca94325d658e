package io.realm;

/** The Realm proxy interface of CategoryTranslation: its fields' accessors, which a Realm proxy overrides. */
public interface CategoryTranslationRealmProxyInterface {
    Integer realmGet$category_id();
    boolean realmGet$created();
    int realmGet$id();
    String realmGet$locale();
    String realmGet$name();
    boolean realmGet$sync();
    void realmSet$category_id(Integer category_id);
    void realmSet$created(boolean created);
    void realmSet$id(int id);
    void realmSet$locale(String locale);
    void realmSet$name(String name);
    void realmSet$sync(boolean sync);
}
