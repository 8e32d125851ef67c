/*
 * Keeps a static initialized flag; ensureInitialized sets it, and repeated calls leave it true.
 */
package support;

public final class Platform {
    public static boolean initialized;

    public static synchronized void ensureInitialized() {
        initialized = true;
    }
}
