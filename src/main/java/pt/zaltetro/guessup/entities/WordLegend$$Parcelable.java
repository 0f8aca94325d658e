/*
 * Moves a WordLegend through a Parcel. write sends an identity key and, only on the first meeting
 * of an instance, its four fields; read turns the same key back into an instance, so an object
 * written twice through one IdentityCollection comes back as one shared object. writeToParcel and
 * CREATOR each start a fresh IdentityCollection, so sharing holds only within a single parcel.
 */
package pt.zaltetro.guessup.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parceler wrapper for WordLegend. write and read keep the same field order: name, original,
 * state, miliseconds.
 */
public class WordLegend$$Parcelable
    implements Parcelable, ParcelWrapper<WordLegend>
{

  private WordLegend wordLegend;

  public WordLegend$$Parcelable(WordLegend wrapped) {
    wordLegend = wrapped;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(wordLegend, parcel, flags, new IdentityCollection());
  }

  public static void write(WordLegend wordLegend, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey gives -1 for an instance not yet written; any other value is the key of an earlier
    // write, and only that key goes out.
    int identity = identityMap.getKey(wordLegend);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the new key, written before the fields so read sees the key first and can
      // register the instance under it.
      parcel.writeInt(identityMap.put(wordLegend));
      parcel.writeString(wordLegend.name);
      parcel.writeString(wordLegend.original);
      parcel.writeInt(wordLegend.state);
      parcel.writeLong(wordLegend.miliseconds);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public WordLegend getParcel() {
    return wordLegend;
  }

  public static WordLegend read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (WordLegend) identityMap.get(identity);
    }
    // The instance is reserved under a fresh key before its fields are read, so a reference back
    // to it met mid-read is caught as a loop by the isReserved check above.
    int reservation = identityMap.reserve();
    WordLegend wordLegend = new WordLegend();
    identityMap.put(reservation, wordLegend);
    wordLegend.name = parcel.readString();
    wordLegend.original = parcel.readString();
    wordLegend.state = parcel.readInt();
    wordLegend.miliseconds = parcel.readLong();
    identityMap.put(identity, wordLegend);
    return wordLegend;
  }

  public static final Parcelable.Creator<WordLegend$$Parcelable> CREATOR = new Parcelable.Creator<WordLegend$$Parcelable>() {
        @Override
        public WordLegend$$Parcelable createFromParcel(Parcel parcel) {
          return new WordLegend$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public WordLegend$$Parcelable[] newArray(int size) {
          return new WordLegend$$Parcelable[size];
        }
      };
}
