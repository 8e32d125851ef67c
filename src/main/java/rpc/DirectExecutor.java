package rpc;

import java.util.concurrent.Executor;

/** Runs each command inline on the calling thread. */
public enum DirectExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        // Exceptions from the command reach the caller; no thread hop happens.
        command.run();
    }
}
