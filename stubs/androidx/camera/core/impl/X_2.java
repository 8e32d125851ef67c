// Stand-in for the CameraX use-case config.
package androidx.camera.core.impl;

public class X_2 {
    public final W_2 config;

    public X_2(W_2 config) {
        this.config = config;
    }
}
