// Stand-in for the CameraX image output config: its mirror-mode option.
package androidx.camera.core.impl;

public interface ImageOutputConfig {
    Config.Option OPTION_MIRROR_MODE = new Config.Option("camerax.core.imageOutput.mirrorMode");
}
