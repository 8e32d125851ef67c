/*
 * Map element that keeps a final reference to the options it was built with.
 */
package mapmodel;

public class TileOverlay extends MapElement {
    public final TileOverlayOptions options;

    public TileOverlay(TileOverlayOptions options) {
        this.options = options;
    }
}
