// Stand-in for the CameraX deferrable surface.
package androidx.camera.core.impl;

public class G_2 {
}
