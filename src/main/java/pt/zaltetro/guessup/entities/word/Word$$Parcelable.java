/*
 * Writes a Word into an Android Parcel and reads it back with the same identity scheme as the
 * voucher wrapper. An IdentityCollection gives each instance a key, so a repeated word is written
 * only as that key and restored as the same object. write and read must agree on the field order:
 * subcategory_id, original, updated_at, correct, created, name, created_at, id, locale, sync.
 */
package pt.zaltetro.guessup.entities.word;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class Word$$Parcelable implements Parcelable, ParcelWrapper<Word> {

  private Word word;

  public Word$$Parcelable(Word word) {
    this.word = word;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(word, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Word word, Parcel parcel$$0, int flags, IdentityCollection identityCache$$0) {
    // -1 means the word has not yet appeared in this transfer, so its new key and all fields
    // follow.
    int identity$$0 = identityCache$$0.getKey(word);
    if(identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
    } else {
      parcel$$0.writeInt(identityCache$$0.put(word));
      // A null subcategory_id is written as -1 alone; a value of 7 is written as 1 then 7.
      if(word.getSubcategory_id() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(1);
        parcel$$0.writeInt(word.getSubcategory_id().intValue());
      }

      parcel$$0.writeString(word.getOriginal());
      parcel$$0.writeSerializable(word.getUpdated_at());
      // Flags are written as 1 or 0, and read treats only 1 as true.
      parcel$$0.writeInt(word.isCorrect()?1:0);
      parcel$$0.writeInt(word.isCreated()?1:0);
      parcel$$0.writeString(word.getName());
      parcel$$0.writeSerializable(word.getCreated_at());
      parcel$$0.writeInt(word.getId());
      parcel$$0.writeString(word.getLocale());
      parcel$$0.writeInt(word.isSync()?1:0);
    }
  }

  @Override
  public Word getParcel() {
    return word;
  }

  public static final Parcelable.Creator<Word$$Parcelable> CREATOR = new Parcelable.Creator<Word$$Parcelable>() {
    @Override
    public Word$$Parcelable createFromParcel(Parcel parcel$$0) {
      // Each creation from a parcel starts with an empty cache, so keys from other transfers never
      // match.
      return new Word$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public Word$$Parcelable[] newArray(int size) {
      return new Word$$Parcelable[size];
    }
  };

  public static Word read(Parcel parcel$$0, IdentityCollection identityCache$$0) {
    int identity$$0 = parcel$$0.readInt();
    if(identityCache$$0.containsKey(identity$$0)) {
      // A reserved key refers to a word whose fields are still being read; returning it would
      // expose an incomplete object, so reading stops with an exception.
      if(identityCache$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Word)identityCache$$0.get(identity$$0);
      }
    } else {
      // The empty word is registered under a reserved key before any field is read.
      int identity$$02 = identityCache$$0.reserve();
      Word word;
      word = new Word();
      identityCache$$0.put(identity$$02, word);
      // The first readInt is the flag; a second int is read as the value only when the flag is not
      // negative.
      word.setSubcategory_id(parcel$$0.readInt() < 0?null:Integer.valueOf(parcel$$0.readInt()));
      word.setOriginal(parcel$$0.readString());
      word.setUpdated_at((Date)parcel$$0.readSerializable());
      word.setCorrect(parcel$$0.readInt() == 1);
      word.setCreated(parcel$$0.readInt() == 1);
      word.setName(parcel$$0.readString());
      word.setCreated_at((Date)parcel$$0.readSerializable());
      word.setId(parcel$$0.readInt());
      word.setLocale(parcel$$0.readString());
      word.setSync(parcel$$0.readInt() == 1);
      // Storing under the parcel's key lets later references to that key in this transfer resolve
      // to this word.
      identityCache$$0.put(identity$$0, word);
      return word;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
