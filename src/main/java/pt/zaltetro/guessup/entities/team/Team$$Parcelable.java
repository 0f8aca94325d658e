/*
 * Packs a Team into an Android Parcel and rebuilds it. write and read share the field order name,
 * icon, id after a leading identity int. Each writeToParcel or createFromParcel call uses its own
 * fresh IdentityCollection. A Team seen again in the same collection is written as just its key
 * and read back as the same instance.
 */
package pt.zaltetro.guessup.entities.team;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Team$$Parcelable
    implements Parcelable, ParcelWrapper<pt.zaltetro.guessup.entities.team.Team>
{

  private pt.zaltetro.guessup.entities.team.Team team;

  public Team$$Parcelable(pt.zaltetro.guessup.entities.team.Team wrapped) {
    team = wrapped;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    Team$$Parcelable.write(team, parcel, flags, new IdentityCollection());
  }

  public static void write(pt.zaltetro.guessup.entities.team.Team team, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this Team is new to the collection, so its new key and all three fields follow.
    // Otherwise only the existing key is written.
    int identity = identityMap.getKey(team);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(team));
      parcel.writeString(team.realmGet$name());
      parcel.writeString(team.realmGet$icon());
      parcel.writeInt(team.realmGet$id());
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public pt.zaltetro.guessup.entities.team.Team getParcel() {
    return team;
  }

  public static pt.zaltetro.guessup.entities.team.Team read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A reserved identity means that Team is still being built, and returning it would form a
    // loop, so read throws instead.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pt.zaltetro.guessup.entities.team.Team) identityMap.get(identity);
    }
    // Reserving the slot before reading fields lets a half-built instance be detected. The
    // instance is filed under its parcel identity only after id is set.
    int reservation = identityMap.reserve();
    pt.zaltetro.guessup.entities.team.Team team = new pt.zaltetro.guessup.entities.team.Team();
    identityMap.put(reservation, team);
    team.realmSet$name(parcel.readString());
    team.realmSet$icon(parcel.readString());
    team.realmSet$id(parcel.readInt());
    identityMap.put(identity, team);
    return team;
  }

  public static final Parcelable.Creator<pt.zaltetro.guessup.entities.team.Team$$Parcelable> CREATOR = new Parcelable.Creator<pt.zaltetro.guessup.entities.team.Team$$Parcelable>() {
        @Override
        public pt.zaltetro.guessup.entities.team.Team$$Parcelable createFromParcel(Parcel parcel) {
          return new pt.zaltetro.guessup.entities.team.Team$$Parcelable(pt.zaltetro.guessup.entities.team.Team$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public pt.zaltetro.guessup.entities.team.Team$$Parcelable[] newArray(int size) {
          return new pt.zaltetro.guessup.entities.team.Team$$Parcelable[size];
        }
      };
}
