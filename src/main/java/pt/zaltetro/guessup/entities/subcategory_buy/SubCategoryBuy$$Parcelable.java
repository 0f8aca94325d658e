/*
 * Wraps a SubCategoryBuy so it can pass through an Android Parcel. Its seven fields are flattened
 * into a fixed sequence of ints and serialized dates, and a fresh instance is rebuilt from them.
 * writeToParcel and the CREATOR each start a new IdentityCollection and pass it to the static
 * write and read methods. These tag each object with an identity key, so an instance met twice is
 * written once and restored as the same object. read must consume values in exactly the order that
 * write emits them.
 */
package pt.zaltetro.guessup.entities.subcategory_buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubCategoryBuy$$Parcelable
    implements Parcelable, ParcelWrapper<SubCategoryBuy>
{

    private SubCategoryBuy subCategoryBuy;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<SubCategoryBuy$$Parcelable> CREATOR = new Creator<SubCategoryBuy$$Parcelable>() {


        @SuppressWarnings({
            "unchecked"
        })
        public SubCategoryBuy$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel begins with an empty identity map, so identity keys only
            // match within one parcel.
            return new SubCategoryBuy$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public SubCategoryBuy$$Parcelable[] newArray(int size) {
            return new SubCategoryBuy$$Parcelable[size] ;
        }

    }
    ;

    public SubCategoryBuy$$Parcelable(SubCategoryBuy buy) {
        super();
        this.subCategoryBuy = buy;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(subCategoryBuy, parcel, flags, new IdentityCollection());
    }

    public static void write(SubCategoryBuy object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an object not yet written; otherwise only its existing key is
        // written as a back-reference and no fields follow.
        int identity = identityMap .getKey(object);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(object));
            // A nullable Integer is written as a marker then the value: null gives just -1, while
            // 7 gives 1 then 7.
            if (((object .realmGet$subcategory_id()) == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt((object .realmGet$subcategory_id()));
            }
            // Dates go through Java serialization, so a null updated_at is carried as null.
            parcel .writeSerializable((object .realmGet$updated_at()));
            if (((object .realmGet$user_id()) == null)) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt((object .realmGet$user_id()));
            }
            // Booleans become 1 for true and 0 for false.
            parcel .writeInt(((object .realmGet$created())?1 :0));
            parcel .writeSerializable((object .realmGet$created_at()));
            parcel .writeInt((object .realmGet$id()));
            parcel .writeInt(((object .realmGet$sync())?1 :0));
        }
    }

    public int describeContents() {
        return  0;
    }

    public SubCategoryBuy getParcel() {
        return subCategoryBuy;
    }

    public static SubCategoryBuy read(Parcel parcel, IdentityCollection identityMap) {
        SubCategoryBuy subCategoryBuy;
        int identity = parcel .readInt();
        // A known key points either at an instance still being built, which is reserved and means
        // a cycle, or at a finished one, which is returned unchanged.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (SubCategoryBuy) identityMap .get(identity);
            }
        } else {
            // The new instance is registered under a reservation before its fields are read, then
            // stored under the parcel's identity once it is complete.
            int reservation = identityMap .reserve();
            subCategoryBuy = new SubCategoryBuy();
            identityMap .put(reservation, subCategoryBuy);
            // The marker int is read first, and a second int is read only when the marker is not
            // negative, matching the one-int or two-int form that write produced.
            subCategoryBuy .realmSet$subcategory_id(((parcel .readInt() < 0)?null :parcel .readInt()));
            subCategoryBuy .realmSet$updated_at(((Date) parcel .readSerializable()));
            subCategoryBuy .realmSet$user_id(((parcel .readInt() < 0)?null :parcel .readInt()));
            // Any stored value other than 1 reads back as false.
            subCategoryBuy .realmSet$created((parcel .readInt() == 1));
            subCategoryBuy .realmSet$created_at(((Date) parcel .readSerializable()));
            subCategoryBuy .realmSet$id(parcel .readInt());
            subCategoryBuy .realmSet$sync((parcel .readInt() == 1));
            identityMap .put(identity, subCategoryBuy);
            return subCategoryBuy;
        }
    }

}
