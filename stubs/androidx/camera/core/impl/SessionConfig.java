// Stand-in for the CameraX session config: its surfaces and error listeners.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public class SessionConfig {
    private final List<DeferrableSurface> surfaces = new ArrayList<>();
    private final List<ErrorListener> errorListeners = new ArrayList<>();

    public List<DeferrableSurface> getSurfaces() {
        // Mutable backing list here; CameraX returns an unmodifiable one.
        return surfaces;
    }

    public List<ErrorListener> getErrorListeners() {
        return errorListeners;
    }

    public interface ErrorListener {
        void onSurfaceClosed(SessionConfig sessionConfig);
    }
}
