package core;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.IntConsumer;

/** pendingMode is also the lock; applyMode hands the mode to the camera. */
public class CaptureUseCase {
    /**
     * Starts null; applyMode never reads it.
     */
    public final AtomicReference<Integer> pendingMode = new AtomicReference<>();
    private final int mode;
    private final IntConsumer camera;

    public CaptureUseCase(int mode, IntConsumer camera) {
        this.mode = mode;
        this.camera = camera;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Always passes the mode fixed at construction.
     */
    public void applyMode() {
        camera.accept(getMode());
    }
}
