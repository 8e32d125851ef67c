// Stand-in for the CameraX readable config: answers as the config v() gives.
package androidx.camera.core.impl;

public interface Z_2 extends D_2 {
    D_2 v();
}
