package maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    /** Writes 0 for null, else 1 and the value (read back with the type's CREATOR). */
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        // The leading 0 or 1 lets a reader tell null from a value.
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
