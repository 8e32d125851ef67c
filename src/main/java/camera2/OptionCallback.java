package camera2;

import androidx.camera.core.impl.Config;

/** Visits a config's options; returning false stops the visit. */
public interface OptionCallback {
    /**
     * Gets one option per call from the config being visited.
     */
    boolean visit(Config.Option option);
}
