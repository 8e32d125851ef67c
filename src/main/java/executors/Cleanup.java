/*
 * Closes a resource unless it is null, and rethrows a failed close as IllegalStateException.
 */
package executors;

public final class Cleanup {
    public static void release(Object resource) {
        if (resource == null) {
            return;
        }
        try {
            ((AutoCloseable) resource).close();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
