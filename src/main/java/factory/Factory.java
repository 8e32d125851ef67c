/*
 * Declares a supplier that returns an object on each get call.
 */
package factory;

public interface Factory {
    Object get();
}
