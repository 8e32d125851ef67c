/*
 * Holds one shared object that code can synchronize on.
 */
package compat;

public final class ContextLock {
    public static final Object LOCK = new Object();
}
