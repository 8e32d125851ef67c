// Stand-in for the CameraX session config error listener.
package androidx.camera.core.impl;

public interface e0_2 {
    void onSurfaceClosed(h0_2 sessionConfig);
}
