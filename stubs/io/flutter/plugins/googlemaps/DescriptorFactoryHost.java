// Stand-in for the maps service's bitmap-descriptor factory (codes 2 and 6).
package io.flutter.plugins.googlemaps;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

import maps.BitmapFactoryDelegate;

import wrappers.WrappedObject;

public class DescriptorFactoryHost extends Binder {
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 2 && code != 6) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(BitmapFactoryDelegate.DESCRIPTOR);
        Object value = code == 2 ? data.readString() : data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null;
        reply.writeNoException();
        reply.writeStrongBinder(new WrappedObject(value));
        return true;
    }
}
