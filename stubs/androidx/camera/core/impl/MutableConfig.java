// Stand-in for the CameraX mutable config type.
package androidx.camera.core.impl;

/**
 * Lacks CameraX's priority insertOption and removeOption.
 */
public interface MutableConfig extends Config {
    void insertOption(Config.Option option, Object value);
}
