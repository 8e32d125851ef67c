/*
 * Holds the handler for camera callbacks and a mutable map that keeps one availability wrapper per
 * listener, keyed by the listener.
 */
package compat;

import android.os.Handler;

import camerainternal.AvailabilityListener;

import java.util.HashMap;
import java.util.Map;

public class CameraManagerParams {
    public final Handler handler;
    public final Map<AvailabilityListener, AvailabilityCallbackWrapper> callbackWrappers = new HashMap<>();

    public CameraManagerParams(Handler handler) {
        this.handler = handler;
    }
}
