// Stand-in for the CameraX tag bundle attached to a capture; only the empty bundle is used.
package androidx.camera.core.impl;

public class TagBundle {
    /** The empty bundle. */
    public static final TagBundle b = new TagBundle();
}
