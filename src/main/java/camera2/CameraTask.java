package camera2;

import androidx.camera.core.impl.e0_2;
import androidx.camera.core.impl.h0_2;

/** A posted camera job; kind 7 tells a session config's listener its surface closed. */
public class CameraTask implements Runnable {
    private final e0_2 listener;
    private final int kind;
    private final h0_2 config;

    public CameraTask(e0_2 listener, int kind, h0_2 config) {
        this.listener = listener;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public void run() {
        if (kind == 7) {
            listener.onSurfaceClosed(config);
        }
    }
}
