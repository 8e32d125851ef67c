// Stand-in for the CameraX config: options, each with a value per priority.
package androidx.camera.core.impl;

import camera2.OptionCallback;
import java.util.Set;

public interface D_2 {
    /** The value at the highest priority; IllegalArgumentException when unset. */
    Object D(c_2 option);
    Set<c_2> F();
    Set<C_2> O(c_2 option);
    C_2 Y(c_2 option);
    Object Z(c_2 option, Object defaultValue);
    void o(OptionCallback callback);
    boolean h(c_2 option);
    Object l(c_2 option, C_2 priority);
}
