/*
 * Forwards each of the four camera device state events to a wrapped callback. Each event is posted
 * through the executor, so the wrapped callback runs on the executor's thread, not the caller's.
 */
package compat;

import android.hardware.camera2.CameraDevice;

import executors.CameraExecutor;

public class StateCallbackWrapper extends CameraDevice.StateCallback {
    private final CameraExecutor executor;
    private final CameraDevice.StateCallback callback;

    public StateCallbackWrapper(CameraExecutor executor, CameraDevice.StateCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onOpened(CameraDevice camera) {
        // Each event is queued, so this returns before the wrapped callback runs.
        executor.execute(() -> callback.onOpened(camera));
    }

    @Override
    public void onDisconnected(CameraDevice camera) {
        executor.execute(() -> callback.onDisconnected(camera));
    }

    @Override
    public void onError(CameraDevice camera, int error) {
        executor.execute(() -> callback.onError(camera, error));
    }

    @Override
    public void onClosed(CameraDevice camera) {
        executor.execute(() -> callback.onClosed(camera));
    }
}
