// Stand-in for the CameraX config: options, each with a value per priority.
package androidx.camera.core.impl;

import camera2.OptionCallback;
import java.util.Set;

public interface Config {
    /** The value at the highest priority; IllegalArgumentException when unset. */
    Object retrieveOption(Option option);
    Set<Option> listOptions();
    Set<OptionPriority> getPriorities(Option option);
    OptionPriority getOptionPriority(Option option);
    Object retrieveOption(Option option, Object defaultValue);
    void findOptions(OptionCallback callback);
    boolean containsOption(Option option);
    Object retrieveOptionWithPriority(Option option, OptionPriority priority);

    /** A config option, known by its id. */
    class Option {
        public final String id;

        public Option(String id) {
            this.id = id;
        }
    }

    /** Option priorities, highest first. */
    enum OptionPriority {
        REQUIRED,
        OPTIONAL
    }
}
