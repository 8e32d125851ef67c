/*
 * Creates one task and completes it with a result or an exception; only the first outcome counts,
 * because CompletableFuture ignores later completions.
 */
package tasks;

import java.util.concurrent.CompletableFuture;

public class TaskCompletion {
    public final Task task = new Task(new CompletableFuture<>());

    public void setResult(Object result) {
        task.future.complete(result);
    }

    public void setException(Exception exception) {
        task.future.completeExceptionally(exception);
    }
}
