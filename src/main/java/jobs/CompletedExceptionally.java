/*
 * Marks a completion that failed and holds its throwable.
 */
package jobs;

public final class CompletedExceptionally {
    public final Throwable cause;

    public CompletedExceptionally(Throwable cause) {
        this.cause = cause;
    }
}
