/*
 * Builds one ServiceProxy over the binder at construction and returns that same proxy on each
 * getService call.
 */
package clients;

import android.os.IBinder;

import internal.BaseClient;

public class ServiceClient implements BaseClient {
    private final ServiceProxy service;

    public ServiceClient(IBinder binder) {
        this.service = new ServiceProxy(binder);
    }

    @Override
    public ServiceProxy getService() {
        return service;
    }
}
