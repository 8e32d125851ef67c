// Stand-in for the CameraX immutable config.
package androidx.camera.core.impl;

import camera2.OptionCallback;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class W_2 implements D_2 {
    final Map<c_2, EnumMap<C_2, Object>> options = new LinkedHashMap<>();

    public static W_2 a(W_2 config) {
        W_2 copy = new W_2();
        config.options.forEach((option, values) -> copy.options.put(option, values.clone()));
        return copy;
    }

    public Object D(c_2 option) {
        return l(option, Y(option));
    }

    public Set<c_2> F() {
        return Collections.unmodifiableSet(options.keySet());
    }

    public Set<C_2> O(c_2 option) {
        return h(option) ? Collections.unmodifiableSet(options.get(option).keySet()) : Set.of();
    }

    public C_2 Y(c_2 option) {
        return O(option).stream().findFirst().orElseThrow(() -> new IllegalArgumentException(option.id));
    }

    public Object Z(c_2 option, Object defaultValue) {
        return h(option) ? D(option) : defaultValue;
    }

    public void o(OptionCallback callback) {
        options.keySet().stream().allMatch(callback::visit);
    }

    public boolean h(c_2 option) {
        return options.containsKey(option);
    }

    public Object l(c_2 option, C_2 priority) {
        if (!O(option).contains(priority)) {
            throw new IllegalArgumentException(option.id + " unset at " + priority);
        }
        return options.get(option).get(priority);
    }
}
