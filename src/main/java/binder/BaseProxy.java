/*
 * Pairs a remote binder with its interface descriptor. obtainData starts a request parcel with the
 * token, and transact sends it and returns the reply.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy {
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** The reply starts with the exception header (writeNoException), which this reads. */
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a blocking two-way call.
            remote.transact(code, data, reply, 0);
            // Rethrows here any exception the remote side wrote into the reply header.
            reply.readException();
        } finally {
            // The request parcel is recycled even if the call fails. The caller owns the returned
            // reply.
            data.recycle();
        }
        return reply;
    }
}
