// Stand-in for the CameraX tag bundle attached to a capture; only the empty bundle is used.
package androidx.camera.core.impl;

public class TagBundle {
    private static final TagBundle EMPTY_BUNDLE = new TagBundle();

    public static TagBundle emptyBundle() {
        return EMPTY_BUNDLE;
    }
}
