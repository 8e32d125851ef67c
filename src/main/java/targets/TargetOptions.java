/*
 * Config option keys for a use case's target class and target name, created once when the class
 * loads.
 */
package targets;

import androidx.camera.core.impl.Config;

public final class TargetOptions {
    public static final Config.Option TARGET_CLASS = new Config.Option("target.class");
    public static final Config.Option TARGET_NAME = new Config.Option("target.name");
}
