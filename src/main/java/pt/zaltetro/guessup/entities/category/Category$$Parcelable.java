/*
 * Wraps a Category so it can travel in an Android Parcel, with writeToParcel and the CREATOR both
 * delegating to the static write and read pair, which must keep the same fields in the same order.
 * Both sides share an IdentityCollection, so an object already seen in the same stream is sent as
 * just its key and rebuilt as the same instance. Each top-level write or read starts a new
 * collection, so this sharing only spans one parcel.
 */
package pt.zaltetro.guessup.entities.category;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import pt.zaltetro.guessup.util.parcel.RealmListParcelHelper;

public class Category$$Parcelable
    implements Parcelable, ParcelWrapper<Category>
{

    private Category category;
    public final static Category$$Parcelable.Creator<Category$$Parcelable> CREATOR = new Category$$Parcelable.Creator<Category$$Parcelable>() {

        public Category$$Parcelable createFromParcel(Parcel parcel) {
            return new Category$$Parcelable(Category$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Category$$Parcelable[] newArray(int size) {
            return new Category$$Parcelable[size] ;
        }

    }
    ;

    public Category$$Parcelable(Category category) {
        this.category = category;
    }

    @Override
    public Category getParcel() {
        return category;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Category$$Parcelable.write(category, parcel, flags, new IdentityCollection());
    }

    /**
     * If this category was already written in the same pass, only its key is written; otherwise a
     * new key is written, then the eight fields in a fixed order that read repeats exactly.
     */
    public static void write(Category category, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap .getKey(category) ;
        if ((identity != -1)) {
            parcel .writeInt(identity) ;
            return ;
        }
        parcel .writeInt(identityMap .put(category)) ;
        parcel .writeString(category .realmGet$cover()) ;
        (new RealmListParcelHelper() ).toParcel(category .realmGet$subcategories_active(), parcel) ;
        (new RealmListParcelHelper() ).toParcel(category .realmGet$category_translations(), parcel) ;
        // Dates go as Serializable and come back through a cast to Date in read.
        parcel .writeSerializable(category .realmGet$updated_at()) ;
        // Booleans go as 1 or 0, and read treats only 1 as true.
        parcel .writeInt(category .realmGet$created() ? 1 : 0) ;
        parcel .writeSerializable(category .realmGet$created_at()) ;
        parcel .writeInt(category .realmGet$id()) ;
        parcel .writeInt(category .realmGet$sync() ? 1 : 0) ;
    }

    /**
     * Mirrors write: a known, fully built key returns the shared instance, while a key that is
     * still only reserved means the object is being read inside its own read, which is reported as
     * a loop.
     */
    public static Category read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel .readInt() ;
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
            }
            return ((Category) identityMap .get(identity)) ;
        }
        // The reservation is taken before any field is read, so nested reads can tell that this
        // category is still being built.
        int reservation = identityMap .reserve() ;
        Category category = new Category() ;
        identityMap .put(reservation, category) ;
        category .realmSet$cover(parcel .readString()) ;
        category .realmSet$subcategories_active((new RealmListParcelHelper() ).fromParcel(parcel)) ;
        category .realmSet$category_translations((new RealmListParcelHelper() ).fromParcel(parcel)) ;
        category .realmSet$updated_at((Date) parcel .readSerializable()) ;
        category .realmSet$created((parcel .readInt() == 1)) ;
        category .realmSet$created_at((Date) parcel .readSerializable()) ;
        category .realmSet$id(parcel .readInt()) ;
        category .realmSet$sync((parcel .readInt() == 1)) ;
        // Registering under the stream's key lets later references in the same parcel return this
        // instance.
        identityMap .put(identity, category) ;
        return category ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
