package builders;

import androidx.camera.core.impl.UseCaseConfig;

/** A use-case config builder: the mutable config, and a use-case config over a copy. */
public interface ConfigBuilder extends UseCaseConfig.Builder {
}
