/*
 * Exposes the service object that a client talks to.
 */
package internal;

public interface BaseClient {
    Object getService();
}
