/*
 * Performs one transaction through a client, given an untyped task source for its outcome.
 */
package remote;

import internal.BaseClient;

public interface RemoteCall {
    void transact(BaseClient client, Object taskSource);
}
