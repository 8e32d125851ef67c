package tasks;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

/** A result that arrives later: a value, or the exception that failed it. */
public class Task {
    final CompletableFuture<Object> future;

    Task(CompletableFuture<Object> future) {
        this.future = future;
    }

    public boolean isSuccessful() {
        // False both while pending and after failure; use isDone to tell them apart.
        return future.isDone() && !future.isCompletedExceptionally();
    }

    /** Throws when the task is not complete yet, or a CompletionException when it failed. */
    public Object getResult() {
        if (!future.isDone()) {
            throw new IllegalStateException("Task is not yet complete");
        }
        // A failure surfaces as CompletionException, a cancellation as CancellationException.
        return future.join();
    }

    /** Once this completes, runs the continuation on the executor and follows the Task it returns. */
    public Task continueWithTask(Executor executor, Continuation continuation) {
        // The continuation runs even when this task failed; the returned Task's outcome becomes
        // the new one, and a throwing continuation fails it.
        return new Task(future
                .handleAsync((value, error) -> ((Task) continuation.handleBundleResult(this)).future, executor)
                .thenCompose(next -> next));
    }
}
