/*
 * Binds a remote binder to a fixed descriptor, which obtainData writes at the start of each
 * request.
 */
package clients;

import android.os.IBinder;

import binder.BaseProxy;

public class ServiceProxy extends BaseProxy {
    public static final String DESCRIPTOR = "internal.IRemoteService";

    public ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
