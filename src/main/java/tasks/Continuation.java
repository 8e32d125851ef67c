package tasks;

/** Runs when a task completes and returns the Task that follows it. */
public interface Continuation {
    /**
     * Must return a Task: continueWithTask casts the result, so anything else throws there.
     */
    Object handleBundleResult(Task task);
}
