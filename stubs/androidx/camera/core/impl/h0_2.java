// Stand-in for the CameraX session config: its surfaces and error listeners.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public class h0_2 {
    private final List<G_2> surfaces = new ArrayList<>();
    public final List<e0_2> e = new ArrayList<>();

    public List<G_2> b() {
        return surfaces;
    }
}
