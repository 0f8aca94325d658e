/*
 * Converts WordUser objects to and from an Android Parcel through Parceler's ParcelWrapper
 * contract. writeToParcel and CREATOR each start a fresh IdentityCollection and pass it to the
 * static write and read methods, which must visit the fields in exactly the same order. The
 * collection gives each instance an integer key, so an object already seen in the same pass is
 * written as its key alone and read back as that same instance.
 */
package pt.zaltetro.guessup.entities.word_user;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class WordUser$$Parcelable implements Parcelable, ParcelWrapper<pt.zaltetro.guessup.entities.word_user.WordUser> {

    public static final Parcelable.Creator<WordUser$$Parcelable> CREATOR = new Creator<WordUser$$Parcelable>() {
        @Override
        public WordUser$$Parcelable createFromParcel(Parcel parcel) {
            return new WordUser$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public WordUser$$Parcelable[] newArray(int size) {
            return new WordUser$$Parcelable[size];
        }
    };

    private WordUser wordUser$$0;

    public WordUser$$Parcelable(pt.zaltetro.guessup.entities.word_user.WordUser wordUser$$2) {
        wordUser$$0 = wordUser$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(wordUser$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(pt.zaltetro.guessup.entities.word_user.WordUser wordUser$$1, Parcel parcel, int flags, IdentityCollection identitySet) {
        // getKey returns -1 for an instance not yet written in this pass; otherwise only its key
        // is written, and the reader resolves that key to the instance it already built.
        int identity = identitySet.getKey(wordUser$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identitySet.put(wordUser$$1));
            // A nullable Integer is written as a flag and then the value: null gives the single
            // int -1, while 7 gives 1 followed by 7. read tests the flag with < 0 before reading a
            // second int, so both sides stay aligned.
            if (wordUser$$1.realmGet$subcategory_id() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(wordUser$$1.realmGet$subcategory_id().intValue());
            }
            if (wordUser$$1.realmGet$user_id() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(wordUser$$1.realmGet$user_id().intValue());
            }
            // The remaining fields follow in this fixed order, and read must consume them in the
            // same order, since a Parcel carries no field names.
            parcel.writeInt(wordUser$$1.realmGet$created() ? 1 : 0);
            parcel.writeString(wordUser$$1.realmGet$name());
            parcel.writeInt(wordUser$$1.realmGet$id());
            parcel.writeString(wordUser$$1.realmGet$locale());
            parcel.writeInt(wordUser$$1.realmGet$sync() ? 1 : 0);
        }
    }

    @Override
    public pt.zaltetro.guessup.entities.word_user.WordUser getParcel() {
        return wordUser$$0;
    }


    public static WordUser read(Parcel parcel, IdentityCollection identitySet) {
        int identity = parcel.readInt();
        // A reserved key marks an instance that is still being filled in, so meeting it again is a
        // cycle that cannot be resolved; a finished key returns the shared instance.
        if (identitySet.containsKey(identity)) {
            if (identitySet.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            return (WordUser) identitySet.get(identity);
        } else {
            int nextId = identitySet.reserve();
            // The new object is registered under a freshly reserved key before its fields are
            // read, and under the key from the parcel at the end, so later references in the same
            // parcel resolve to it.
            WordUser wordUser$$2 = new WordUser();
            identitySet.put(nextId, wordUser$$2);
            Integer value = parcel.readInt() < 0 ? null : parcel.readInt();
            wordUser$$2.realmSet$subcategory_id(value);
            Integer value2 = parcel.readInt() < 0 ? null : parcel.readInt();
            wordUser$$2.realmSet$user_id(value2);
            // Booleans travel as ints, and only 1 reads back as true.
            boolean isBoolean = parcel.readInt() == 1;
            wordUser$$2.realmSet$created(isBoolean);
            String value3 = parcel.readString();
            wordUser$$2.realmSet$name(value3);
            int value4 = parcel.readInt();
            wordUser$$2.realmSet$id(value4);
            String value5 = parcel.readString();
            wordUser$$2.realmSet$locale(value5);
            boolean isBoolean2 = parcel.readInt() == 1;
            wordUser$$2.realmSet$sync(isBoolean2);

            identitySet.put(identity, wordUser$$2);
            return wordUser$$2;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
