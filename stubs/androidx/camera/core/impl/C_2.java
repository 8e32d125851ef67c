// Stand-in for the CameraX config option priority, highest first.
package androidx.camera.core.impl;

public enum C_2 {
    REQUIRED,
    OPTIONAL
}
