/*
 * Represents a word as a Realm-stored entity that Parceler can also carry in a Parcel. It holds a
 * name, locale, original text, optional subcategory id, timestamps, and correct, created and sync
 * flags. Fields are public and are also exposed through getters and setters, and a copy
 * constructor duplicates an existing word.
 */
package pt.zaltetro.guessup.entities.word;

import io.realm.RealmObject;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class Word extends RealmObject {

    public int id;
    /**
     * Boxed so a word can have no subcategory; the parcel code encodes null as a lone -1 flag.
     */
    public Integer subcategory_id;
    public String name;
    public String locale;
    public String original;
    public Date created_at;
    public Date updated_at;
    /**
     * New words start as not correct, not created and already synced.
     */
    public boolean correct = false;
    public boolean created = false;
    public boolean sync = true;

    /*
    * Default constructor.
    * */
    public Word() {
    }

    /*
    * Getters.
    * */
    public int getId() {
        return id;
    }

    public Integer getSubcategory_id() {
        return subcategory_id;
    }

    public String getName() {
        return name;
    }

    public String getLocale() {
        return locale;
    }

    public String getOriginal() {
        return original;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public Date getUpdated_at() {
        return updated_at;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isSync() {
        return sync;
    }

    public boolean isCorrect() {
        return correct;
    }

    /*
    * Setters.
    * */
    public void setId(int id) {
        this.id = id;
    }

    public void setSubcategory_id(Integer subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    /*
    * Copy constructor.
    * */
    public Word(Word word) {
        // Copies all ten fields through the source's getters. Date objects are shared rather than
        // cloned, and a null source throws NullPointerException.
        this.id = word.getId();
        this.subcategory_id = word.getSubcategory_id();
        this.name = word.getName();
        this.locale = word.getLocale();
        this.original = word.getOriginal();
        this.created_at = word.getCreated_at();
        this.updated_at = word.getUpdated_at();
        this.correct = word.isCorrect();
        this.sync = word.isSync();
        this.created = word.isCreated();
    }

}
