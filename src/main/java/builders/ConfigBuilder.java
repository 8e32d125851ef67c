package builders;

import androidx.camera.core.impl.o0_2;

/** A use-case config builder: K() the mutable config, U() a use-case config over a copy. */
public interface ConfigBuilder extends o0_2 {
}
