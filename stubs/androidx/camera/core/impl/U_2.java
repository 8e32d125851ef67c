// Stand-in for the CameraX mutable config.
package androidx.camera.core.impl;

import java.util.EnumMap;

public class U_2 extends W_2 implements T_2 {
    public static U_2 d() {
        return new U_2();
    }

    public void t(c_2 option, Object value) {
        t(option, C_2.OPTIONAL, value);
    }

    public void t(c_2 option, C_2 priority, Object value) {
        options.computeIfAbsent(option, k -> new EnumMap<>(C_2.class)).put(priority, value);
    }
}
