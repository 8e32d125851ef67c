package camera2;

import androidx.camera.core.impl.c_2;

/** Visits a config's options; returning false stops the visit. */
public interface OptionCallback {
    boolean visit(c_2 option);
}
