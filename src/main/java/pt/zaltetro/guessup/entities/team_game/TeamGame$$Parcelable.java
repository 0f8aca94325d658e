/*
 * Packs a TeamGame into an Android Parcel and rebuilds it. After a leading identity int, write and
 * read walk the same fixed order: subcategory_id, color, round, correct, incorrect,
 * subcategory_user_id, finish, id, team_id. Changing the order on one side without the other
 * shifts every later value. Each boxed field is preceded by a presence flag so nulls survive the
 * trip. writeToParcel and CREATOR each start a fresh IdentityCollection, so instances are shared
 * only within one parcel.
 */
package pt.zaltetro.guessup.entities.team_game;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TeamGame$$Parcelable
    implements Parcelable, ParcelWrapper<pt.zaltetro.guessup.entities.team_game.TeamGame>
{

  private pt.zaltetro.guessup.entities.team_game.TeamGame teamGame;

  public TeamGame$$Parcelable(pt.zaltetro.guessup.entities.team_game.TeamGame wrapped) {
    teamGame = wrapped;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    TeamGame$$Parcelable.write(teamGame, parcel, flags, new IdentityCollection());
  }

  public static void write(pt.zaltetro.guessup.entities.team_game.TeamGame game, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means this game is new to the collection. Any other key means it was already
    // written, so only that key is sent.
    int identity = identityMap.getKey(game);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(identityMap.put(game));
      // Each nullable Integer is a flag and then maybe a value: a null round writes only -1, while
      // a correct of 3 writes 1 then 3.
      if (game.realmGet$subcategory_id() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(game.realmGet$subcategory_id());
      }
      parcel.writeString(game.realmGet$color());
      if (game.realmGet$round() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(game.realmGet$round());
      }
      if (game.realmGet$correct() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(game.realmGet$correct());
      }
      if (game.realmGet$incorrect() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(game.realmGet$incorrect());
      }
      if (game.realmGet$subcategory_user_id() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(game.realmGet$subcategory_user_id());
      }
      // finish takes up to two ints: -1 alone for null, or 1 followed by 1 for true or 0 for
      // false. read turns these back into null, true or false.
      if (game.realmGet$finish() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(game.realmGet$finish() ? 1 : 0);
      }
      // id is a primitive int, so it is written with no flag.
      parcel.writeInt(game.realmGet$id());
      if (game.realmGet$team_id() == null) {
        parcel.writeInt(-1);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(game.realmGet$team_id());
      }
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public pt.zaltetro.guessup.entities.team_game.TeamGame getParcel() {
    return teamGame;
  }

  public static pt.zaltetro.guessup.entities.team_game.TeamGame read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel.readInt();
    // A known identity returns the earlier instance. A still-reserved identity means that game is
    // mid-construction, so read throws to report the loop.
    if (identityMap.containsKey(identity)) {
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (pt.zaltetro.guessup.entities.team_game.TeamGame) identityMap.get(identity);
    }
    // The new instance is reserved before any field is read. It is filed under the parcel's
    // identity only after team_id, the last field, is set.
    int reservation = identityMap.reserve();
    pt.zaltetro.guessup.entities.team_game.TeamGame game = new pt.zaltetro.guessup.entities.team_game.TeamGame();
    identityMap.put(reservation, game);
    // Any negative flag means null. The number is read only when the flag is not negative, which
    // keeps later reads lined up with what write produced.
    if (parcel.readInt() < 0) {
      game.realmSet$subcategory_id(null);
    } else {
      game.realmSet$subcategory_id(parcel.readInt());
    }
    game.realmSet$color(parcel.readString());
    if (parcel.readInt() < 0) {
      game.realmSet$round(null);
    } else {
      game.realmSet$round(parcel.readInt());
    }
    if (parcel.readInt() < 0) {
      game.realmSet$correct(null);
    } else {
      game.realmSet$correct(parcel.readInt());
    }
    if (parcel.readInt() < 0) {
      game.realmSet$incorrect(null);
    } else {
      game.realmSet$incorrect(parcel.readInt());
    }
    if (parcel.readInt() < 0) {
      game.realmSet$subcategory_user_id(null);
    } else {
      game.realmSet$subcategory_user_id(parcel.readInt());
    }
    if (parcel.readInt() < 0) {
      game.realmSet$finish(null);
    } else {
      game.realmSet$finish(parcel.readInt() == 1);
    }
    game.realmSet$id(parcel.readInt());
    if (parcel.readInt() < 0) {
      game.realmSet$team_id(null);
    } else {
      game.realmSet$team_id(parcel.readInt());
    }
    identityMap.put(identity, game);
    return game;
  }

  public static final Parcelable.Creator<pt.zaltetro.guessup.entities.team_game.TeamGame$$Parcelable> CREATOR = new Parcelable.Creator<pt.zaltetro.guessup.entities.team_game.TeamGame$$Parcelable>() {
        @Override
        public pt.zaltetro.guessup.entities.team_game.TeamGame$$Parcelable createFromParcel(Parcel parcel) {
          return new pt.zaltetro.guessup.entities.team_game.TeamGame$$Parcelable(pt.zaltetro.guessup.entities.team_game.TeamGame$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public pt.zaltetro.guessup.entities.team_game.TeamGame$$Parcelable[] newArray(int size) {
          return new pt.zaltetro.guessup.entities.team_game.TeamGame$$Parcelable[size];
        }
      };
}
