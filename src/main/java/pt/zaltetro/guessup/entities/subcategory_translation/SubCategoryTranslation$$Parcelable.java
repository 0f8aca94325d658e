/*
 * Wraps a SubCategoryTranslation so it can pass through an Android Parcel, writing its id,
 * nullable subcategory id, name, description, locale and two flags in a fixed order. writeToParcel
 * and the CREATOR each start a new IdentityCollection for the static write and read methods. These
 * map each object to an identity key, so a repeated instance is written once and comes back as the
 * same object. read must consume values in exactly the order that write emits them.
 */
package pt.zaltetro.guessup.entities.subcategory_translation;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubCategoryTranslation$$Parcelable
    implements Parcelable, ParcelWrapper<SubCategoryTranslation>
{

    private SubCategoryTranslation subCategoryTranslation;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<SubCategoryTranslation$$Parcelable> CREATOR = new Creator<SubCategoryTranslation$$Parcelable>() {


        @SuppressWarnings({
            "unchecked"
        })
        public SubCategoryTranslation$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh identity map per unparcel means identity keys only match within one parcel.
            return new SubCategoryTranslation$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SubCategoryTranslation$$Parcelable[] newArray(int size) {
            return new SubCategoryTranslation$$Parcelable[size] ;
        }

    }
    ;

    public SubCategoryTranslation$$Parcelable(SubCategoryTranslation translation) {
        super();
        this.subCategoryTranslation = translation;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(subCategoryTranslation, parcel, flags, new IdentityCollection());
    }

    public static void write(SubCategoryTranslation object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result other than -1 means this object was already written, so only its key is emitted
        // as a back-reference.
        int identity = identityMap .getKey(object);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(object));
            // A null subcategory id is written as a single -1, while an id of 12 is written as 1
            // then 12.
            if (((object .realmGet$subcategory_id()) == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt((object .realmGet$subcategory_id()));
            }
            parcel .writeInt(((object .realmGet$created())?1 :0));
            // Parcel strings may be null, so null name, description and locale values come back as
            // null.
            parcel .writeString((object .realmGet$name()));
            parcel .writeString((object .realmGet$description()));
            parcel .writeInt((object .realmGet$id()));
            parcel .writeString((object .realmGet$locale()));
            parcel .writeInt(((object .realmGet$sync())?1 :0));
        }
    }

    public int describeContents() {
        return  0;
    }

    public SubCategoryTranslation getParcel() {
        return subCategoryTranslation;
    }

    public static SubCategoryTranslation read(Parcel parcel, IdentityCollection identityMap) {
        SubCategoryTranslation subCategoryTranslation;
        int identity = parcel .readInt();
        // A reserved key means the object is still being built, so a cycle was reached; an
        // unreserved key returns the finished instance.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SubCategoryTranslation) identityMap .get(identity);
            }
        } else {
            // The instance is put under a reservation before its fields are filled, then stored
            // under the parcel's identity once it is complete.
            int reservation = identityMap .reserve();
            subCategoryTranslation = new SubCategoryTranslation();
            identityMap .put(reservation, subCategoryTranslation);
            // The marker is read first, and a second int is read only when the marker is not
            // negative, keeping the stream aligned with write.
            subCategoryTranslation .realmSet$subcategory_id(((parcel .readInt() < 0)?null :parcel .readInt()));
            // Any stored value other than 1 reads back as false.
            subCategoryTranslation .realmSet$created((parcel .readInt() == 1));
            subCategoryTranslation .realmSet$name(parcel .readString());
            subCategoryTranslation .realmSet$description(parcel .readString());
            subCategoryTranslation .realmSet$id(parcel .readInt());
            subCategoryTranslation .realmSet$locale(parcel .readString());
            subCategoryTranslation .realmSet$sync((parcel .readInt() == 1));
            identityMap .put(identity, subCategoryTranslation);
            return subCategoryTranslation;
        }
    }

}
