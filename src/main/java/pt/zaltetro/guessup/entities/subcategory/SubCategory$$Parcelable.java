/*
 * Wraps a SubCategory so it can travel through an Android Parcel, writing its eighteen fields,
 * including two RealmLists, in a fixed order that read mirrors. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and delegate to the static write and read methods. The cache
 * gives every instance an identity, so a repeated instance is written once and read back as the
 * same object. Nullable Integers use a -1/1 marker int, booleans are stored as 1/0, Dates use Java
 * serialization, and both lists go through RealmListParcelHelper. Any change to the order in write
 * must be repeated exactly in read.
 */
package pt.zaltetro.guessup.entities.subcategory;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubCategory$$Parcelable implements Parcelable, ParcelWrapper<pt.zaltetro.guessup.entities.subcategory.SubCategory> {

    /**
     * The wrapped instance returned by getParcel.
     */
    private pt.zaltetro.guessup.entities.subcategory.SubCategory subCategory$$0;

    public SubCategory$$Parcelable(pt.zaltetro.guessup.entities.subcategory.SubCategory subCategory$$2) {
        subCategory$$0 = subCategory$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        // The cache lives for this one write only.
        write(subCategory$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(pt.zaltetro.guessup.entities.subcategory.SubCategory subCategory$$1, Parcel parcel$$1, int flags, IdentityCollection identityCache$$0) {
        // -1 means not yet written; any other value is a back-reference, and only that number goes
        // into the parcel.
        int identity$$0 = identityCache$$0.getKey(subCategory$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
        } else {
            // The new identity comes before the fields so read can register the object under the
            // same number.
            parcel$$1.writeInt(identityCache$$0.put(subCategory$$1));
            // is_active is an Integer, so null writes -1 alone and a value such as 0 writes 1, 0.
            if (subCategory$$1.realmGet$is_active() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(subCategory$$1.realmGet$is_active());
            }
            // The translation list is handed to a new helper instance. The helper's fromParcel in
            // read must consume exactly what toParcel writes here, or the string that follows is
            // read from the wrong position.
            new pt.zaltetro.guessup.util.parcel.RealmListParcelHelper().toParcel(subCategory$$1.realmGet$subcategory_translations(), parcel$$1);
            // writeString accepts null and readString returns it as null, so these strings need no
            // marker.
            parcel$$1.writeString(subCategory$$1.realmGet$color());
            // free_round and created become 1 or 0.
            parcel$$1.writeInt(subCategory$$1.realmGet$free_round() ? 1 : 0);
            parcel$$1.writeInt(subCategory$$1.realmGet$created() ? 1 : 0);
            // The word list uses the same helper format as the translations, in this position.
            new pt.zaltetro.guessup.util.parcel.RealmListParcelHelper().toParcel(subCategory$$1.realmGet$words(), parcel$$1);
            // created_at, then updated_words, go through serialization and may be null.
            parcel$$1.writeSerializable(subCategory$$1.realmGet$created_at());
            parcel$$1.writeSerializable(subCategory$$1.realmGet$updated_words());
            parcel$$1.writeInt(subCategory$$1.realmGet$sync() ? 1 : 0);
            parcel$$1.writeString(subCategory$$1.realmGet$cover());
            parcel$$1.writeString(subCategory$$1.realmGet$android_achievement());
            // category_id and price below follow the same -1 or 1-then-value pattern.
            if (subCategory$$1.realmGet$category_id() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(subCategory$$1.realmGet$category_id());
            }
            parcel$$1.writeSerializable(subCategory$$1.realmGet$updated_at());
            parcel$$1.writeString(subCategory$$1.realmGet$color_back());
            if (subCategory$$1.realmGet$price() == null) {
                parcel$$1.writeInt(-1);
            } else {
                parcel$$1.writeInt(1);
                parcel$$1.writeInt(subCategory$$1.realmGet$price());
            }
            // id is primitive, so it is written without a marker; vip follows as the last field.
            parcel$$1.writeInt(subCategory$$1.realmGet$id());
            parcel$$1.writeInt(subCategory$$1.realmGet$vip() ? 1 : 0);
        }
    }

    @Override
    public pt.zaltetro.guessup.entities.subcategory.SubCategory getParcel() {
        return subCategory$$0;
    }

    public static pt.zaltetro.guessup.entities.subcategory.SubCategory read(Parcel parcel$$2, IdentityCollection identityCache$$1) {
        // Either a back-reference to an object already built, or the identity of a new one.
        int identity$$1 = parcel$$2.readInt();
        if (identityCache$$1.containsKey(identity$$1)) {
            // A reserved but unfilled slot means this object is still under construction, which is
            // a reference loop.
            if (identityCache$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (pt.zaltetro.guessup.entities.subcategory.SubCategory) identityCache$$1.get(identity$$1);
        }
        // Reserving before the fields are read means a nested reference back to this object trips
        // the loop check.
        int identity$$2 = identityCache$$1.reserve();
        pt.zaltetro.guessup.entities.subcategory.SubCategory subCategory$$3 = new pt.zaltetro.guessup.entities.subcategory.SubCategory();
        identityCache$$1.put(identity$$2, subCategory$$3);
        // The marker comes first, and the value is read only if the marker is not negative. For
        // ints 1, 0 this yields 0; for -1 it yields null and consumes nothing more.
        subCategory$$3.realmSet$is_active((parcel$$2.readInt()) < 0 ? null : parcel$$2.readInt());
        // The list rebuilt by the helper is stored as is, replacing whatever the constructor left
        // in the field.
        subCategory$$3.realmSet$subcategory_translations(new pt.zaltetro.guessup.util.parcel.RealmListParcelHelper().fromParcel(parcel$$2));
        subCategory$$3.realmSet$color(parcel$$2.readString());
        subCategory$$3.realmSet$free_round((parcel$$2.readInt()) == 1);
        subCategory$$3.realmSet$created((parcel$$2.readInt()) == 1);
        subCategory$$3.realmSet$words(new pt.zaltetro.guessup.util.parcel.RealmListParcelHelper().fromParcel(parcel$$2));
        subCategory$$3.realmSet$created_at((java.util.Date) parcel$$2.readSerializable());
        subCategory$$3.realmSet$updated_words((java.util.Date) parcel$$2.readSerializable());
        subCategory$$3.realmSet$sync((parcel$$2.readInt()) == 1);
        subCategory$$3.realmSet$cover(parcel$$2.readString());
        subCategory$$3.realmSet$android_achievement(parcel$$2.readString());
        // category_id and, later, price decode the same marker pattern.
        subCategory$$3.realmSet$category_id((parcel$$2.readInt()) < 0 ? null : parcel$$2.readInt());
        subCategory$$3.realmSet$updated_at((java.util.Date) parcel$$2.readSerializable());
        subCategory$$3.realmSet$color_back(parcel$$2.readString());
        subCategory$$3.realmSet$price((parcel$$2.readInt()) < 0 ? null : parcel$$2.readInt());
        subCategory$$3.realmSet$id(parcel$$2.readInt());
        subCategory$$3.realmSet$vip((parcel$$2.readInt()) == 1);
        // Registered under the parcel's identity so later back-references in this parcel resolve
        // to this instance.
        identityCache$$1.put(identity$$1, subCategory$$3);
        return subCategory$$3;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android reads this static field to rebuild the wrapper from a Parcel.
     */
    public static final Parcelable.Creator<pt.zaltetro.guessup.entities.subcategory.SubCategory$$Parcelable> CREATOR = new Parcelable.Creator<pt.zaltetro.guessup.entities.subcategory.SubCategory$$Parcelable>() {

        @Override
        public pt.zaltetro.guessup.entities.subcategory.SubCategory$$Parcelable createFromParcel(Parcel parcel$$3) {
            // Each top-level read uses its own empty cache, matching writeToParcel.
            return new pt.zaltetro.guessup.entities.subcategory.SubCategory$$Parcelable(pt.zaltetro.guessup.entities.subcategory.SubCategory$$Parcelable.read(parcel$$3, new IdentityCollection()));
        }

        @Override
        public pt.zaltetro.guessup.entities.subcategory.SubCategory$$Parcelable[] newArray(int size) {
            return new pt.zaltetro.guessup.entities.subcategory.SubCategory$$Parcelable[size];
        }
    };
}
