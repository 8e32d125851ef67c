/*
 * Writes a request's payload string into a parcel.
 */
package base;

import android.os.Parcel;

import internal.RequestData;

public final class ParcelWriter {
    public static void write(Parcel parcel, RequestData request) {
        parcel.writeString(request.payload);
    }
}
