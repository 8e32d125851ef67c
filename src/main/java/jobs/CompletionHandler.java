/*
 * Called when a job completes, with the failure cause or null.
 */
package jobs;

public interface CompletionHandler {
    void invoke(Throwable cause);
}
