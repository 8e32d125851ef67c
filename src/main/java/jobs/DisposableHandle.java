/*
 * Undoes a registration when dispose is called.
 */
package jobs;

public interface DisposableHandle {
    void dispose();
}
