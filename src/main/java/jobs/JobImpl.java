/*
 * Tracks completion handlers: a non-null handlers list means the job is still running, and null
 * means it has completed with the stored cause.
 */
package jobs;

import java.util.ArrayList;
import java.util.List;

public class JobImpl implements Job {
    private List<CompletionHandler> handlers = new ArrayList<>();
    private Throwable cause;

    public DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler) {
        List<CompletionHandler> list = handlers;
        // Once completed, the handler runs at once only if invokeImmediately is set, and the
        // returned handle does nothing.
        if (list == null) {
            if (invokeImmediately) {
                handler.invoke(cause);
            }
            return () -> { };
        }
        list.add(handler);
        // The handle removes the handler from the captured list, so disposing before complete
        // stops it from running.
        return () -> list.remove(handler);
    }

    /** Completes the job (cause null on success) and runs the registered handlers. */
    public void complete(Throwable cause) {
        List<CompletionHandler> registered = handlers;
        // Cleared before the handlers run, so a handler that registers during complete takes the
        // completed path.
        handlers = null;
        this.cause = cause;
        for (CompletionHandler h : registered) {
            h.invoke(cause);
        }
    }
}
