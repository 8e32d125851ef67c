/*
 * Gives a CompletableFuture the names set and setException. Each returns true only if that call
 * completed the future.
 */
package concurrent;

import java.util.concurrent.CompletableFuture;

public class Completer extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }

    public boolean setException(Throwable t) {
        return completeExceptionally(t);
    }
}
