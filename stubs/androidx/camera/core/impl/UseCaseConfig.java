// Stand-in for the CameraX use-case config and its builder.
package androidx.camera.core.impl;

/**
 * A class here; CameraX's is an interface extending ReadableConfig.
 */
public class UseCaseConfig {
    public final OptionsBundle config;

    public UseCaseConfig(OptionsBundle config) {
        this.config = config;
    }

    public interface Builder {
        MutableConfig getMutableConfig();

        UseCaseConfig getUseCaseConfig();
    }
}
