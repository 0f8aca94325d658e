package pt.zaltetro.guessup.util.parcel;

import android.os.Parcel;

import io.realm.RealmList;

import org.parceler.Parcels;

/**
 * Writes an entity's RealmList into a parcel and reads it back: -1 for a null list, else the size
 * and then each element through its own $$Parcelable wrapper.
 */
public class RealmListParcelHelper {

    public void toParcel(RealmList<?> list, Parcel parcel) {
        if (list == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(list.size());
        for (Object item : list) {
            parcel.writeParcelable(Parcels.wrap(item), 0);
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public RealmList fromParcel(Parcel parcel) {
        int size = parcel.readInt();
        if (size < 0) {
            return null;
        }
        RealmList list = new RealmList();
        for (int i = 0; i < size; i++) {
            list.add(Parcels.unwrap(parcel.readParcelable(RealmListParcelHelper.class.getClassLoader())));
        }
        return list;
    }
}
