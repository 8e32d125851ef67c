// Stand-in for the CameraX mutable config.
package androidx.camera.core.impl;

import java.util.EnumMap;

public class MutableOptionsBundle extends OptionsBundle implements MutableConfig {
    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    public void insertOption(Config.Option option, Object value) {
        insertOption(option, Config.OptionPriority.OPTIONAL, value);
    }

    /**
     * Never throws on conflicting priorities, unlike CameraX.
     */
    public void insertOption(Config.Option option, Config.OptionPriority priority, Object value) {
        options.computeIfAbsent(option, k -> new EnumMap<>(Config.OptionPriority.class)).put(priority, value);
    }
}
