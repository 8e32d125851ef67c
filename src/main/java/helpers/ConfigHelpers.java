package helpers;

import androidx.camera.core.impl.C_2;
import androidx.camera.core.impl.Z_2;
import androidx.camera.core.impl.c_2;
import camera2.OptionCallback;
import java.util.Set;

/** Each read is the same call on config.v(). */
public final class ConfigHelpers {
    public static Object retrieveOption(Z_2 c, c_2 o) {
        return c.v().D(o);
    }

    public static Set<c_2> listOptions(Z_2 c) {
        return c.v().F();
    }

    public static Set<C_2> getPriorities(Z_2 c, c_2 o) {
        return c.v().O(o);
    }

    public static C_2 getPriority(Z_2 c, c_2 o) {
        return c.v().Y(o);
    }

    public static Object retrieveOptionOrDefault(Z_2 c, c_2 o, Object d) {
        return c.v().Z(o, d);
    }

    public static void findOptions(Z_2 c, OptionCallback cb) {
        c.v().o(cb);
    }

    public static Object retrieveOptionWithPriority(Z_2 c, c_2 o, C_2 p) {
        return c.v().l(o, p);
    }

    public static boolean containsOption(Z_2 c, c_2 o) {
        return c.v().h(o);
    }
}
