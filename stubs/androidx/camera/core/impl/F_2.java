// Stand-in for the CameraX surface-closed exception.
package androidx.camera.core.impl;

public class F_2 extends Exception {
    public final G_2 M;

    public F_2(G_2 surface) {
        this.M = surface;
    }
}
