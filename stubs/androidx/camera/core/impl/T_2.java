// Stand-in for the CameraX mutable config type.
package androidx.camera.core.impl;

public interface T_2 extends D_2 {
    void t(c_2 option, Object value);
}
