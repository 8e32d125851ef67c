// Stand-in for the CameraX readable config: answers as the config getConfig() gives.
package androidx.camera.core.impl;

/**
 * No default methods here; CameraX's forward each call to getConfig().
 */
public interface ReadableConfig extends Config {
    Config getConfig();
}
