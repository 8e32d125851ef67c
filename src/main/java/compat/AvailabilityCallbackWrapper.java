/*
 * Reposts each camera availability event to the executor and checks the disabled flag only when
 * the task runs. An event already queued when disable is called is therefore dropped.
 */
package compat;

import android.hardware.camera2.CameraManager;

import camerainternal.AvailabilityListener;
import executors.CameraExecutor;

/** Tells the listener of camera availability on the executor until disabled. */
public class AvailabilityCallbackWrapper extends CameraManager.AvailabilityCallback {
    private final CameraExecutor executor;
    private final AvailabilityListener listener;
    /**
     * Volatile, so a disable on one thread is seen by the executor's thread.
     */
    private volatile boolean disabled;

    public AvailabilityCallbackWrapper(CameraExecutor executor, AvailabilityListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void disable() {
        disabled = true;
    }

    @Override
    public void onCameraAvailable(String cameraId) {
        executor.execute(() -> {
            // Checked at run time, not at post time, so events posted before disable are still
            // skipped.
            if (!disabled) {
                listener.onCameraAvailable(cameraId);
            }
        });
    }

    @Override
    public void onCameraUnavailable(String cameraId) {
        executor.execute(() -> {
            if (!disabled) {
                listener.onCameraUnavailable(cameraId);
            }
        });
    }
}
