/*
 * Flattens a User into an Android Parcel and rebuilds it, as a Parceler ParcelWrapper around one
 * User reference. writeToParcel and CREATOR.createFromParcel each start a fresh IdentityCollection
 * and hand off to the static write and read, which share one fixed field order. Each object
 * reference goes through the collection, so a User met again under the same collection is written
 * as its identity int alone and read back as the same instance. Booleans travel as 1 or 0 ints,
 * nullable Boolean and Integer fields as a -1 marker or a 1 followed by the value, Dates as
 * Serializable and Strings as strings.
 */
package pt.zaltetro.guessup.entities.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;
import org.parceler.ParcelWrapper;

public class User$$Parcelable
    implements Parcelable, ParcelWrapper<pt.zaltetro.guessup.entities.user.User>
{

    /**
     * Each createFromParcel call reads with a new IdentityCollection instance, just as writeToParcel writes with
     * a new one.
     */
    public static final Parcelable.Creator<User$$Parcelable> CREATOR
            = new Creator<User$$Parcelable>() {
        @Override
        public pt.zaltetro.guessup.entities.user.User$$Parcelable createFromParcel(
                Parcel parcel)
        {
            // read returns the User, rebuilt or already mapped, and the new wrapper hands it back
            // through getParcel.
            return new pt.zaltetro.guessup.entities.user.User$$Parcelable(
                    pt.zaltetro.guessup.entities.user.User$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public pt.zaltetro.guessup.entities.user.User$$Parcelable[] newArray(
                int size)
        {
            // Per the Parcelable.Creator contract the array comes back with every slot null, for
            // the caller to fill.
            return new pt.zaltetro.guessup.entities.user.User$$Parcelable[size];
        }
    };

    /**
     * The wrapped User, set only by the constructor; writeToParcel serialises it and getParcel
     * returns it.
     */
    private pt.zaltetro.guessup.entities.user.User user$$0;

    /**
     * Keeps the reference itself, so changes made to the User before writeToParcel runs are the
     * ones written.
     */
    public User$$Parcelable(pt.zaltetro.guessup.entities.user.User user$$2) {
        user$$0 = user$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Always writes user$$0 together with its fields, starting from an empty IdentityCollection.
        write(user$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * The first int comes from one of two branches. If identityMap.getKey(user) is not -1, that value
     * is written and no fields follow. Otherwise identityMap.put(user) is written, followed by all
     * 32 fields.
     */
    public static  void write(pt.zaltetro.guessup.entities.user.User user$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(user$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The int written here is the identity that read later reads back and, once all fields
            // are read, maps to the rebuilt User.
            parcel.writeInt(identityMap.put(user$$1));
            // Field order from here on must match read line for line, since a Parcel carries no
            // names; adding or moving a field on one side only would shift every later read.
            parcel.writeSerializable(user$$1.realmGet$birthday());
            parcel.writeString(user$$1.realmGet$password_confirmation());
            parcel.writeInt(user$$1.realmGet$vip_cancel() ? 1 : 0);
            parcel.writeString(user$$1.realmGet$timezone());
            parcel.writeInt(user$$1.realmGet$followInstagramApp() ? 1 : 0);
            parcel.writeInt(user$$1.realmGet$guessupKidsBuy() ? 1 : 0);
            parcel.writeSerializable(user$$1.realmGet$created_at());
            parcel.writeString(user$$1.realmGet$locale());
            parcel.writeString(user$$1.realmGet$password());
            parcel.writeSerializable(user$$1.realmGet$vip_expires());
            parcel.writeInt(user$$1.realmGet$guessupRate() ? 1 : 0);
            parcel.writeSerializable(user$$1.realmGet$updated_at());
            parcel.writeInt(user$$1.realmGet$followApp() ? 1 : 0);
            parcel.writeInt(user$$1.realmGet$followZaltetroInstagramApp() ? 1 : 0);
            parcel.writeInt(user$$1.realmGet$id());
            parcel.writeInt(user$$1.realmGet$vip() ? 1 : 0);
            parcel.writeString(user$$1.realmGet$first_name());
            parcel.writeString(user$$1.realmGet$slug());
            parcel.writeString(user$$1.realmGet$email());
            // Nullable fields take one int when null (-1) and two otherwise: loadSaveGame false
            // writes 1 then 0, and true writes 1 then 1.
            if (user$$1.realmGet$loadSaveGame() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user$$1.realmGet$loadSaveGame() ? 1 : 0);
            }
            if (user$$1.realmGet$adsVisible() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user$$1.realmGet$adsVisible() ? 1 : 0);
            }
            // coins writes its own value as the second int, so 250 coins become 1, 250, and null
            // becomes -1 alone.
            if (user$$1.realmGet$coins() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user$$1.realmGet$coins());
            }
            parcel.writeInt(user$$1.realmGet$created() ? 1 : 0);
            if (user$$1.realmGet$verified() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user$$1.realmGet$verified() ? 1 : 0);
            }
            parcel.writeInt(user$$1.realmGet$shareApp() ? 1 : 0);
            parcel.writeString(user$$1.realmGet$last_name());
            parcel.writeString(user$$1.realmGet$photo());
            if (user$$1.realmGet$receive_email() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user$$1.realmGet$receive_email() ? 1 : 0);
            }
            parcel.writeInt(user$$1.realmGet$sync() ? 1 : 0);
            parcel.writeInt(user$$1.realmGet$followZaltetroFacebookApp() ? 1 : 0);
            if (user$$1.realmGet$receive_push() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user$$1.realmGet$receive_push() ? 1 : 0);
            }
            if (user$$1.realmGet$is_public() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(user$$1.realmGet$is_public() ? 1 : 0);
            }
        }
    }

    @Override
    public pt.zaltetro.guessup.entities.user.User getParcel() {
        return user$$0;
    }

    @Override
    public int describeContents() {
        // 0 says the parcelled content holds no special objects such as file descriptors.
        return 0;
    }

    public static pt.zaltetro.guessup.entities.user.User read(Parcel parcel, IdentityCollection identityMap) {
        // For a User first seen by the writer this is the value identityMap.put returned there;
        // for a repeat it is the getKey value.
        int identity = parcel.readInt();
        // When identityMap.containsKey(identity) holds, the writer emitted no fields after this int. The
        // method therefore returns or throws here without reading further.
        if (identityMap.containsKey(identity)) {
            // Throws rather than returning when the identity is only reserved, the case the
            // message describes as an instance loop.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (pt.zaltetro.guessup.entities.user.User) identityMap.get(identity);
            }
        }
        // The new User is put under a freshly reserved key before any field is read, and under the
        // parcel's identity only after the last field, at the end of the method.
        int key = identityMap.reserve();
        // The no-arg constructor sets default flags, sync true among them, but every field below
        // is overwritten from the parcel.
        pt.zaltetro.guessup.entities.user.User user$$5 = new pt.zaltetro.guessup.entities.user.User();
        identityMap.put(key, user$$5);
        user$$5.realmSet$birthday((Date) parcel.readSerializable());
        user$$5.realmSet$password_confirmation(parcel.readString());
        // A boolean reads as true only for exactly 1; any other int, -1 included, gives false.
        user$$5.realmSet$vip_cancel(parcel.readInt() == 1);
        user$$5.realmSet$timezone(parcel.readString());
        user$$5.realmSet$followInstagramApp(parcel.readInt() == 1);
        user$$5.realmSet$guessupKidsBuy(parcel.readInt() == 1);
        user$$5.realmSet$created_at((Date) parcel.readSerializable());
        user$$5.realmSet$locale(parcel.readString());
        user$$5.realmSet$password(parcel.readString());
        user$$5.realmSet$vip_expires((Date) parcel.readSerializable());
        user$$5.realmSet$guessupRate(parcel.readInt() == 1);
        user$$5.realmSet$updated_at((Date) parcel.readSerializable());
        user$$5.realmSet$followApp(parcel.readInt() == 1);
        user$$5.realmSet$followZaltetroInstagramApp(parcel.readInt() == 1);
        user$$5.realmSet$id(parcel.readInt());
        user$$5.realmSet$vip(parcel.readInt() == 1);
        user$$5.realmSet$first_name(parcel.readString());
        user$$5.realmSet$slug(parcel.readString());
        user$$5.realmSet$email(parcel.readString());
        // A negative first int marks null and no value follows; 0 or more means the next int holds
        // the value, so the number of ints read per field depends on what was written.
        if (parcel.readInt() < 0) {
            user$$5.realmSet$loadSaveGame(null);
        } else {
            user$$5.realmSet$loadSaveGame(parcel.readInt() == 1);
        }
        if (parcel.readInt() < 0) {
            user$$5.realmSet$adsVisible(null);
        } else {
            user$$5.realmSet$adsVisible(parcel.readInt() == 1);
        }
        if (parcel.readInt() < 0) {
            user$$5.realmSet$coins(null);
        } else {
            // Example: ints 1, 250 give Integer 250; a lone -1 gives null and the next field
            // starts right after it.
            user$$5.realmSet$coins(Integer.valueOf(parcel.readInt()));
        }
        user$$5.realmSet$created(parcel.readInt() == 1);
        if (parcel.readInt() < 0) {
            user$$5.realmSet$verified(null);
        } else {
            user$$5.realmSet$verified(parcel.readInt() == 1);
        }
        user$$5.realmSet$shareApp(parcel.readInt() == 1);
        user$$5.realmSet$last_name(parcel.readString());
        user$$5.realmSet$photo(parcel.readString());
        if (parcel.readInt() < 0) {
            user$$5.realmSet$receive_email(null);
        } else {
            user$$5.realmSet$receive_email(parcel.readInt() == 1);
        }
        user$$5.realmSet$sync(parcel.readInt() == 1);
        user$$5.realmSet$followZaltetroFacebookApp(parcel.readInt() == 1);
        if (parcel.readInt() < 0) {
            user$$5.realmSet$receive_push(null);
        } else {
            user$$5.realmSet$receive_push(parcel.readInt() == 1);
        }
        if (parcel.readInt() < 0) {
            user$$5.realmSet$is_public(null);
        } else {
            user$$5.realmSet$is_public(parcel.readInt() == 1);
        }
        // Registering under the written identity lets later references to this User in the same
        // parcel resolve to this instance through the containsKey branch above.
        identityMap.put(identity, user$$5);
        return user$$5;
    }

}
