// Stand-in for the CameraX config option, known by its id.
package androidx.camera.core.impl;

public class c_2 {
    public final String id;

    public c_2(String id) {
        this.id = id;
    }
}
