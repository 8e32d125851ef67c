package helpers;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;
import camera2.OptionCallback;
import java.util.Set;

/** Each read is the same call on config.getConfig(). */
public final class ConfigHelpers {
    public static Object retrieveOption(ReadableConfig c, Config.Option o) {
        return c.getConfig().retrieveOption(o);
    }

    public static Set<Config.Option> listOptions(ReadableConfig c) {
        return c.getConfig().listOptions();
    }

    public static Set<Config.OptionPriority> getPriorities(ReadableConfig c, Config.Option o) {
        return c.getConfig().getPriorities(o);
    }

    public static Config.OptionPriority getPriority(ReadableConfig c, Config.Option o) {
        return c.getConfig().getOptionPriority(o);
    }

    public static Object retrieveOptionOrDefault(ReadableConfig c, Config.Option o, Object d) {
        return c.getConfig().retrieveOption(o, d);
    }

    public static void findOptions(ReadableConfig c, OptionCallback cb) {
        c.getConfig().findOptions(cb);
    }

    public static Object retrieveOptionWithPriority(ReadableConfig c, Config.Option o, Config.OptionPriority p) {
        return c.getConfig().retrieveOptionWithPriority(o, p);
    }

    public static boolean containsOption(ReadableConfig c, Config.Option o) {
        return c.getConfig().containsOption(o);
    }
}
