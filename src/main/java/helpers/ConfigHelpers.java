/*
 * Reads a readable config through static helpers. Each helper makes the same call on the object
 * that getConfig() returns, so lookups, priorities, defaults and missing-option behaviour all come
 * from that underlying config. A helper adds no checks or caching, and getConfig() is called again
 * on every read.
 */
package helpers;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;
import camera2.OptionCallback;
import java.util.Set;

/** Each read is the same call on config.getConfig(). */
public final class ConfigHelpers {
    public static Object retrieveOption(ReadableConfig config, Config.Option option) {
        return config.getConfig().retrieveOption(option);
    }

    public static Set<Config.Option> listOptions(ReadableConfig config) {
        return config.getConfig().listOptions();
    }

    public static Set<Config.OptionPriority> getPriorities(ReadableConfig config, Config.Option option) {
        return config.getConfig().getPriorities(option);
    }

    public static Config.OptionPriority getPriority(ReadableConfig config, Config.Option option) {
        return config.getConfig().getOptionPriority(option);
    }

    /**
     * The default is returned when the option is not set.
     */
    public static Object retrieveOptionOrDefault(ReadableConfig config, Config.Option option, Object defaultValue) {
        return config.getConfig().retrieveOption(option, defaultValue);
    }

    public static void findOptions(ReadableConfig config, OptionCallback callback) {
        config.getConfig().findOptions(callback);
    }

    /**
     * Reads the value stored for the option at the given priority.
     */
    public static Object retrieveOptionWithPriority(ReadableConfig config, Config.Option option, Config.OptionPriority priority) {
        return config.getConfig().retrieveOptionWithPriority(option, priority);
    }

    public static boolean containsOption(ReadableConfig config, Config.Option option) {
        return config.getConfig().containsOption(option);
    }
}
