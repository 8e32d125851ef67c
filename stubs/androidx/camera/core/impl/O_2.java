// Stand-in for a CameraX use-case config option holder.
package androidx.camera.core.impl;

public class O_2 {
    public static final c_2 s = new c_2("useCase.s");
}
