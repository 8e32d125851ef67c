// Stand-in for the Play services binder (a host): reads each one-way request back and keeps it.
package hosts;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import clients.ServiceProxy;

public class ServiceBinder extends Binder {
    public String received;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(ServiceProxy.DESCRIPTOR);
        received = data.readString();
        return true;
    }
}
