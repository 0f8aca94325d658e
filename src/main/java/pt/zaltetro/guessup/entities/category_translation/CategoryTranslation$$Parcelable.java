/*
 * Wraps a CategoryTranslation for an Android Parcel, with writeToParcel and the CREATOR delegating
 * to a static write and read pair that must list the same fields in the same order. An
 * IdentityCollection shared across one write or one read lets a translation that appears twice be
 * sent once and rebuilt as a single instance. Each top-level call starts a new collection.
 */
package pt.zaltetro.guessup.entities.category_translation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CategoryTranslation$$Parcelable
    implements Parcelable, ParcelWrapper<CategoryTranslation>
{

    private CategoryTranslation categoryTranslation;
    public final static CategoryTranslation$$Parcelable.Creator<CategoryTranslation$$Parcelable> CREATOR = new CategoryTranslation$$Parcelable.Creator<CategoryTranslation$$Parcelable>() {

        public CategoryTranslation$$Parcelable createFromParcel(Parcel parcel) {
            return new CategoryTranslation$$Parcelable(CategoryTranslation$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public CategoryTranslation$$Parcelable[] newArray(int size) {
            return new CategoryTranslation$$Parcelable[size] ;
        }

    }
    ;

    public CategoryTranslation$$Parcelable(CategoryTranslation categoryTranslation) {
        this.categoryTranslation = categoryTranslation;
    }

    @Override
    public CategoryTranslation getParcel() {
        return categoryTranslation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        CategoryTranslation$$Parcelable.write(categoryTranslation, parcel, flags, new IdentityCollection());
    }

    public static void write(CategoryTranslation categoryTranslation, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for a translation not yet written in this pass; any other value means
        // that only the key is written.
        int identity = identityMap .getKey(categoryTranslation) ;
        if ((identity != -1)) {
            parcel .writeInt(identity) ;
            return ;
        }
        parcel .writeInt(identityMap .put(categoryTranslation)) ;
        // The nullable category_id is written with a marker first: -1 for null, or 1 followed by
        // the value, so an id of 7 becomes 1 then 7.
        if ((categoryTranslation .realmGet$category_id() == null)) {
            parcel .writeInt(-1) ;
        } else {
            parcel .writeInt(1) ;
            parcel .writeInt(categoryTranslation .realmGet$category_id()) ;
        }
        // Booleans go as 1 or 0 and are read back as true only for 1.
        parcel .writeInt(categoryTranslation .realmGet$created() ? 1 : 0) ;
        parcel .writeString(categoryTranslation .realmGet$name()) ;
        parcel .writeInt(categoryTranslation .realmGet$id()) ;
        parcel .writeString(categoryTranslation .realmGet$locale()) ;
        parcel .writeInt(categoryTranslation .realmGet$sync() ? 1 : 0) ;
    }

    public static CategoryTranslation read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt() ;
        if (identityMap .containsKey(identity)) {
            // A key that is known but only reserved means this translation is being read from
            // inside its own read, so the stream cannot be finished.
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((CategoryTranslation) identityMap .get(identity)) ;
        }
        int reservation = identityMap .reserve() ;
        CategoryTranslation categoryTranslation = new CategoryTranslation() ;
        identityMap .put(reservation, categoryTranslation) ;
        // A negative marker gives null without reading further; otherwise the second readInt takes
        // the value, matching the two ints written for a non-null id.
        categoryTranslation .realmSet$category_id(((parcel .readInt() < 0)?null:parcel .readInt())) ;
        categoryTranslation .realmSet$created((parcel .readInt() == 1)) ;
        categoryTranslation .realmSet$name(parcel .readString()) ;
        categoryTranslation .realmSet$id(parcel .readInt()) ;
        categoryTranslation .realmSet$locale(parcel .readString()) ;
        categoryTranslation .realmSet$sync((parcel .readInt() == 1)) ;
        // Registering under the stream key lets later references in the same parcel return this
        // object.
        identityMap .put(identity, categoryTranslation) ;
        return categoryTranslation ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
