/*
 * Flattens a Voucher into an Android Parcel and rebuilds it, so vouchers can be passed between
 * components as Parcelable. The static write and read methods share an IdentityCollection that
 * maps each instance to an integer key. A voucher already written in the same transfer is sent
 * again only as its key and read back as the same object. Each top-level transfer starts with an
 * empty cache, and read must consume values in exactly the order write emits them.
 */
package pt.zaltetro.guessup.entities.voucher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelWrapper;
import org.parceler.IdentityCollection;
import org.parceler.ParcelerRuntimeException;

public class Voucher$$Parcelable implements Parcelable, ParcelWrapper<Voucher> {

  private Voucher voucher;

  public Voucher$$Parcelable(Voucher voucher) {
    this.voucher = voucher;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // A fresh cache per call means keys only refer to objects written earlier in this same parcel.
    write(voucher, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Voucher voucher, Parcel parcel$$0, int flags, IdentityCollection identityCache$$0) {
    // getKey returns -1 for an instance not yet written in this transfer; otherwise only the
    // earlier key is written and all fields are skipped.
    int identity$$0 = identityCache$$0.getKey(voucher);
    if(identity$$0 != -1) {
      parcel$$0.writeInt(identity$$0);
    } else {
      // put registers the voucher and returns its new key, which the reader uses to recognise
      // later repeats.
      parcel$$0.writeInt(identityCache$$0.put(voucher));
      parcel$$0.writeString(voucher.getCode());
      // Nullable Integer fields use a presence flag: -1 alone for null, or 1 followed by the
      // value, so a max_uses of 5 becomes 1, 5.
      if(voucher.getMax_uses() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(1);
        parcel$$0.writeInt(voucher.getMax_uses().intValue());
      }

      parcel$$0.writeSerializable(voucher.getUpdated_at());
      if(voucher.getCoins() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(1);
        parcel$$0.writeInt(voucher.getCoins().intValue());
      }

      // Booleans travel as ints, 1 for true and 0 for false, and read maps only 1 back to true.
      parcel$$0.writeInt(voucher.isCreated()? 1 : 0);
      parcel$$0.writeSerializable(voucher.getCreated_at());
      if(voucher.getUses() == null) {
        parcel$$0.writeInt(-1);
      } else {
        parcel$$0.writeInt(1);
        parcel$$0.writeInt(voucher.getUses().intValue());
      }

      parcel$$0.writeInt(voucher.getId());
      parcel$$0.writeInt(voucher.isVip()?1:0);
      parcel$$0.writeInt(voucher.isSync()?1:0);
      parcel$$0.writeSerializable(voucher.getAvailable_until());
    }
  }

  @Override
  public Voucher getParcel() {
    return voucher;
  }

  public static final Parcelable.Creator<Voucher$$Parcelable> CREATOR = new Parcelable.Creator<Voucher$$Parcelable>() {
    @Override
    public Voucher$$Parcelable createFromParcel(Parcel parcel$$0) {
      // Reading also starts with an empty cache, matching the fresh cache used by writeToParcel.
      return new Voucher$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    @Override
    public Voucher$$Parcelable[] newArray(int size) {
      return new Voucher$$Parcelable[size];
    }
  };

  public static Voucher read(Parcel parcel$$0, IdentityCollection identityCache$$0) {
    // The first int is either a key already seen in this transfer or a new key followed by the
    // fields.
    int identity$$0 = parcel$$0.readInt();
    if(identityCache$$0.containsKey(identity$$0)) {
      // A reserved key belongs to a voucher whose fields are still being read, so returning it
      // would hand back a half-filled object; reading stops with an exception instead.
      if(identityCache$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (Voucher)identityCache$$0.get(identity$$0);
      }
    } else {
      // The new voucher is registered under a reserved key before its fields are read.
      int identity$$02 = identityCache$$0.reserve();
      Voucher voucher;
      voucher = new Voucher();
      identityCache$$0.put(identity$$02, voucher);
      voucher.setCode(parcel$$0.readString());
      // The flag is read first; only when it is not negative does a second readInt supply the
      // value, so -1 consumes one int and 1, 5 consumes two.
      voucher.setMax_uses(parcel$$0.readInt() < 0?null:Integer.valueOf(parcel$$0.readInt()));
      voucher.setUpdated_at((Date)parcel$$0.readSerializable());
      voucher.setCoins(parcel$$0.readInt() < 0?null:Integer.valueOf(parcel$$0.readInt()));
      voucher.setCreated(parcel$$0.readInt() == 1);
      voucher.setCreated_at((Date)parcel$$0.readSerializable());
      voucher.setUses(parcel$$0.readInt() < 0?null:Integer.valueOf(parcel$$0.readInt()));
      voucher.setId(parcel$$0.readInt());
      voucher.setVip(parcel$$0.readInt() == 1);
      voucher.setSync(parcel$$0.readInt() == 1);
      voucher.setAvailable_until((Date)parcel$$0.readSerializable());
      // Storing under the key from the parcel lets later references to that key in this transfer
      // resolve to this voucher.
      identityCache$$0.put(identity$$0, voucher);
      return voucher;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
