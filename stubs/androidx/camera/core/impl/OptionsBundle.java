// Stand-in for the CameraX immutable config.
package androidx.camera.core.impl;

import camera2.OptionCallback;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OptionsBundle implements Config {
    /**
     * Options match by object identity and keep insertion order here, unlike CameraX, where
     * options with equal fields match and are sorted by id.
     */
    final Map<Config.Option, EnumMap<Config.OptionPriority, Object>> options = new LinkedHashMap<>();

    public static OptionsBundle from(OptionsBundle config) {
        OptionsBundle copy = new OptionsBundle();
        config.options.forEach((option, values) -> copy.options.put(option, values.clone()));
        return copy;
    }

    public Object retrieveOption(Config.Option option) {
        return retrieveOptionWithPriority(option, getOptionPriority(option));
    }

    public Set<Config.Option> listOptions() {
        return Collections.unmodifiableSet(options.keySet());
    }

    public Set<Config.OptionPriority> getPriorities(Config.Option option) {
        return containsOption(option) ? Collections.unmodifiableSet(options.get(option).keySet()) : Set.of();
    }

    public Config.OptionPriority getOptionPriority(Config.Option option) {
        return getPriorities(option).stream().findFirst().orElseThrow(() -> new IllegalArgumentException(option.id));
    }

    public Object retrieveOption(Config.Option option, Object defaultValue) {
        return containsOption(option) ? retrieveOption(option) : defaultValue;
    }

    public void findOptions(OptionCallback callback) {
        options.keySet().stream().allMatch(callback::visit);
    }

    public boolean containsOption(Config.Option option) {
        return options.containsKey(option);
    }

    public Object retrieveOptionWithPriority(Config.Option option, Config.OptionPriority priority) {
        if (!getPriorities(option).contains(priority)) {
            throw new IllegalArgumentException(option.id + " unset at " + priority);
        }
        return options.get(option).get(priority);
    }
}
