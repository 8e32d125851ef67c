/*
 * Tracks a camera's internal state and the error that came with it, plus the attached session
 * configs, the camera id used in log lines, and a session mode. setState records a state with no
 * error and logs it. updateState lets the caller pass an error and choose whether to log.
 */
package camera2;

import android.util.Log;
import androidx.camera.core.impl.SessionConfig;
import core.StateError;
import java.util.ArrayList;
import java.util.Collection;

/** A camera's state, the error that came with it, and its attached session configs. */
public class CameraImpl {
    public final AttachState attachState = new AttachState();
    public final CameraInfo cameraInfo = new CameraInfo();
    public final SessionTracker sessionTracker = new SessionTracker();
    /**
     * A new camera starts in INITIALIZED with a null error.
     */
    public CameraInternalState state = CameraInternalState.INITIALIZED;
    public StateError error;

    public void debugLog(String message, Throwable t) {
        // Each line is prefixed with the camera id; for id "0" it reads "{0} State OPENED".
        Log.d("Camera2CameraImpl", "{" + cameraInfo.cameraId + "} " + message, t);
    }

    /** Records the state and its error (null for none); notify logs it. */
    public void updateState(CameraInternalState state, StateError error, boolean notify) {
        this.state = state;
        // The error is overwritten each time, so moving to a state without an error clears the
        // previous one.
        this.error = error;
        if (notify) {
            debugLog("State " + state, null);
        }
    }

    public void setState(CameraInternalState state) {
        updateState(state, null, true);
    }

    public static class AttachState {
        public final Collection<SessionConfig> configs = new ArrayList<>();

        public Collection<SessionConfig> getAttachedSessionConfigs() {
            // Returns the live collection, so callers see and make changes to it directly.
            return configs;
        }
    }

    public static class CameraInfo {
        public String cameraId;
    }

    public static class SessionTracker {
        public int mode;
    }
}
