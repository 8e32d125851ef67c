/*
 * Looks up an instance by its class.
 */
package components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}
