/*
 * Binder proxy that passes the remote binder and the DESCRIPTOR constant to BaseProxy and declares
 * no calls of its own.
 */
package maps;

import android.os.IBinder;

import binder.BaseProxy;

public class BitmapFactoryProxy extends BaseProxy implements BitmapFactoryDelegate {
    public BitmapFactoryProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
