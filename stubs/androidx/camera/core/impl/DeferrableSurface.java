// Stand-in for the CameraX deferrable surface and its surface-closed exception.
package androidx.camera.core.impl;

public class DeferrableSurface {
    public static final class SurfaceClosedException extends Exception {
        private final DeferrableSurface deferrableSurface;

        /**
         * No message here; CameraX's constructor also takes one.
         */
        public SurfaceClosedException(DeferrableSurface surface) {
            this.deferrableSurface = surface;
        }

        public DeferrableSurface getDeferrableSurface() {
            return deferrableSurface;
        }
    }
}
