// Stand-in for the CameraX use-case config builder.
package androidx.camera.core.impl;

public interface o0_2 {
    T_2 K();

    X_2 U();
}
