package io.realm;

/** The Realm proxy interface of SubCategoryTranslation: its fields' accessors, which a Realm proxy overrides. */
public interface SubCategoryTranslationRealmProxyInterface {
    boolean realmGet$created();
    String realmGet$description();
    int realmGet$id();
    String realmGet$locale();
    String realmGet$name();
    Integer realmGet$subcategory_id();
    boolean realmGet$sync();
    void realmSet$created(boolean created);
    void realmSet$description(String description);
    void realmSet$id(int id);
    void realmSet$locale(String locale);
    void realmSet$name(String name);
    void realmSet$subcategory_id(Integer subcategory_id);
    void realmSet$sync(boolean sync);
}
