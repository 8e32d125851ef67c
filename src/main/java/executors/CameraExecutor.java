/*
 * Runs each command by posting it to the handler, so it runs later on the handler's looper thread
 * and never inline inside execute.
 */
package executors;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Runs camera callbacks on a Handler's thread. */
public class CameraExecutor implements Executor {
    private final Handler handler;

    public CameraExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
