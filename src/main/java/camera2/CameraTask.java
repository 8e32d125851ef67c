package camera2;

import androidx.camera.core.impl.SessionConfig;

/** A posted camera job; kind 7 tells a session config's error listener its surface closed. */
public class CameraTask implements Runnable {
    private final SessionConfig.ErrorListener listener;
    private final int kind;
    private final SessionConfig config;

    public CameraTask(SessionConfig.ErrorListener listener, int kind, SessionConfig config) {
        this.listener = listener;
        this.kind = kind;
        this.config = config;
    }

    /**
     * Any kind other than 7 does nothing when run.
     */
    @Override
    public void run() {
        if (kind == 7) {
            // The config is passed on as given, without checks.
            listener.onSurfaceClosed(config);
        }
    }
}
