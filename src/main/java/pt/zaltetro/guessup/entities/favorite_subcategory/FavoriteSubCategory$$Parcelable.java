/*
 * Wraps a FavoriteSubCategory so it can travel through an Android Parcel, writing its seven fields
 * in a fixed order and reading them back in that same order. writeToParcel and CREATOR each create
 * a fresh IdentityCollection and pass it to the static write and read methods. That cache gives
 * each instance an integer identity, so an object met twice in one parcel is written once and read
 * back as the same object. Any change to the field order in write must be mirrored exactly in
 * read, or every later field is read from the wrong position.
 */
package pt.zaltetro.guessup.entities.favorite_subcategory;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FavoriteSubCategory$$Parcelable implements Parcelable, ParcelWrapper<pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory> {

    /**
     * The wrapped instance; getParcel hands it back unchanged.
     */
    private pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory favoriteSubCategory$$0;

    public FavoriteSubCategory$$Parcelable(pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory favoriteSubCategory$$2) {
        favoriteSubCategory$$0 = favoriteSubCategory$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new cache per top-level write means identities only have meaning within this one
        // parcel.
        write(favoriteSubCategory$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory favoriteSubCategory$$1, Parcel parcel$$1, int flags, IdentityCollection identityCache$$0) {
        // A result other than -1 means this instance was already written into the parcel, so only
        // its identity number is emitted and read resolves it from its own cache.
        int identity$$0 = identityCache$$0.getKey(favoriteSubCategory$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // put assigns the next identity, which is written ahead of the fields so read can
            // register the rebuilt object under the same key.
            parcel$$1.writeInt(identityCache$$0.put(favoriteSubCategory$$1));
            // Nullable Integer format: -1 alone for null, otherwise 1 followed by the value. For
            // example, subcategory_id 7 writes the ints 1, 7, and null writes just -1.
            if (favoriteSubCategory$$1.realmGet$subcategory_id() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(favoriteSubCategory$$1.realmGet$subcategory_id());
            }
            // Dates go through Java serialization, and a null Date is written and read back as
            // null.
            parcel$$1.writeSerializable(favoriteSubCategory$$1.realmGet$updated_at());
            if (favoriteSubCategory$$1.realmGet$user_id() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(favoriteSubCategory$$1.realmGet$user_id());
            }
            // Booleans are stored as 1 or 0 and decoded in read by comparing with 1.
            parcel$$1.writeInt(favoriteSubCategory$$1.realmGet$created() ? 1 : 0);
            parcel$$1.writeSerializable(favoriteSubCategory$$1.realmGet$created_at());
            // id is a primitive int, so it needs no null marker.
            parcel$$1.writeInt(favoriteSubCategory$$1.realmGet$id());
            parcel$$1.writeInt(favoriteSubCategory$$1.realmGet$sync() ? 1 : 0);
        }
    }

    @Override
    public pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory getParcel() {
        return favoriteSubCategory$$0;
    }

    public static pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory read(Parcel parcel$$2, IdentityCollection identityCache$$1) {
        // The first int is always an identity, either a new one or a back-reference.
        int identity$$1 = parcel$$2.readInt();
        if (identityCache$$1.containsKey(identity$$1)) {
            // A reserved but unfilled slot means this same object is still being built further up
            // the stack, so returning it would expose a half-built instance.
            if (identityCache$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory) identityCache$$1.get(identity$$1);
        }
        // A slot is reserved before the fields are read so that a nested reference back to this
        // object hits the loop check above.
        int identity$$2 = identityCache$$1.reserve();
        pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory favoriteSubCategory$$3 = new pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory();
        identityCache$$1.put(identity$$2, favoriteSubCategory$$3);
        // The marker is read first, and the value is read only when the marker is not negative.
        // For ints 1, 7 the marker 1 passes and 7 is read; for -1 the result is null and no second
        // int is consumed.
        favoriteSubCategory$$3.realmSet$subcategory_id((parcel$$2.readInt()) < 0 ? null : parcel$$2.readInt());
        favoriteSubCategory$$3.realmSet$updated_at((java.util.Date) parcel$$2.readSerializable());
        favoriteSubCategory$$3.realmSet$user_id((parcel$$2.readInt()) < 0 ? null : parcel$$2.readInt());
        favoriteSubCategory$$3.realmSet$created((parcel$$2.readInt()) == 1);
        favoriteSubCategory$$3.realmSet$created_at((java.util.Date) parcel$$2.readSerializable());
        favoriteSubCategory$$3.realmSet$id(parcel$$2.readInt());
        favoriteSubCategory$$3.realmSet$sync((parcel$$2.readInt()) == 1);
        // Registering under the identity taken from the parcel lets later back-references in the
        // same parcel return this instance.
        identityCache$$1.put(identity$$1, favoriteSubCategory$$3);
        return favoriteSubCategory$$3;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the wrapper on the receiving side.
     */
    public static final Parcelable.Creator<pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory$$Parcelable> CREATOR = new Parcelable.Creator<pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory$$Parcelable>() {

        @Override
        public pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read starts with an empty cache, which matches the fresh cache used
            // by writeToParcel.
            return new pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory$$Parcelable(pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory$$Parcelable[] newArray(int size) {
            // Required by the Parcelable.Creator contract for typed arrays; the slots start out
            // null.
            return new pt.zaltetro.guessup.entities.favorite_subcategory.FavoriteSubCategory$$Parcelable[size];
        }
    };
}
