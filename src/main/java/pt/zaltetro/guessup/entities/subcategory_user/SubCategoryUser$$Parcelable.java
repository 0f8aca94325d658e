/*
 * Packs a SubCategoryUser into an Android Parcel and rebuilds it. writeToParcel and CREATOR each
 * start a fresh IdentityCollection and pass it to the static write and read methods. Those two
 * methods must handle the fields in the same order after a leading identity int: cover, color,
 * user_id, created, name, words, description, id, locale, sync. An instance already seen in the
 * same collection is written as just its key and read back as the same object. The words list goes
 * through RealmListParcelHelper in both directions.
 */
package pt.zaltetro.guessup.entities.subcategory_user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import pt.zaltetro.guessup.util.parcel.RealmListParcelHelper;

public class SubCategoryUser$$Parcelable
    implements Parcelable, ParcelWrapper<pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser>
{

  private pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser subCategoryUser;

  public SubCategoryUser$$Parcelable(pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser wrapped) {
    subCategoryUser = wrapped;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    SubCategoryUser$$Parcelable.write(subCategoryUser, parcel, flags, new IdentityCollection());
  }

  public static void write(pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser user, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet in this collection. Any other value means the
    // instance was already written, so only its key goes out.
    int identity = identityMap.getKey(user);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put registers the instance and returns its new key. That key is written first so read can
      // tell a new object from a back-reference.
      parcel.writeInt(identityMap.put(user));
      parcel.writeString(user.realmGet$cover());
      parcel.writeString(user.realmGet$color());
      // A nullable Integer is written as a flag: null writes just -1, while 7 writes 1 then 7.
      // read checks for a negative flag before it reads the number.
      if (user.realmGet$user_id() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(user.realmGet$user_id());
      }
      // Booleans travel as ints, 1 for true and 0 for false, and read treats only 1 as true.
      parcel.writeInt(user.realmGet$created() ? 1 : 0);
      parcel.writeString(user.realmGet$name());
      new RealmListParcelHelper().toParcel(user.realmGet$words(), parcel);
      parcel.writeString(user.realmGet$description());
      parcel.writeInt(user.realmGet$id());
      parcel.writeString(user.realmGet$locale());
      parcel.writeInt(user.realmGet$sync() ? 1 : 0);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser getParcel() {
    return subCategoryUser;
  }

  public static pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the instance built earlier. If that identity is still reserved, its
    // fields are still being read, which would be a loop, so read throws.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser) identityMap.get(identity);
    }
    // The slot is reserved and the empty instance recorded before any field is read. The instance
    // is filed under the parcel's identity only after every field is set.
    int reservation = identityMap.reserve();
    pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser user = new pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser();
    identityMap.put(reservation, user);
    user.realmSet$cover(parcel.readString());
    user.realmSet$color(parcel.readString());
    if (parcel.readInt() < 0) {
      user.realmSet$user_id(null);
    } else {
      user.realmSet$user_id(parcel.readInt());
    }
    user.realmSet$created(parcel.readInt() == 1);
    user.realmSet$name(parcel.readString());
    user.realmSet$words((io.realm.RealmList<pt.zaltetro.guessup.entities.word_user.WordUser>) new RealmListParcelHelper().fromParcel(parcel));
    user.realmSet$description(parcel.readString());
    user.realmSet$id(parcel.readInt());
    user.realmSet$locale(parcel.readString());
    user.realmSet$sync(parcel.readInt() == 1);
    identityMap.put(identity, user);
    return user;
  }

  public static final Parcelable.Creator<pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser$$Parcelable> CREATOR = new Parcelable.Creator<pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser$$Parcelable>() {
        @Override
        public pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser$$Parcelable createFromParcel(Parcel parcel) {
          // Each top-level read gets its own IdentityCollection, so instances are shared only
          // within one parcel.
          return new pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser$$Parcelable(pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser$$Parcelable[] newArray(int size) {
          return new pt.zaltetro.guessup.entities.subcategory_user.SubCategoryUser$$Parcelable[size];
        }
      };
}
