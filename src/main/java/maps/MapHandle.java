package maps;

import mapmodel.TileOverlay;
import mapmodel.TileOverlayOptions;

import java.util.ArrayList;

/** The map as a renderer: keeps the overlays it is given and draws nothing. */
public class MapHandle {
    public final ArrayList<TileOverlay> overlays = new ArrayList<>();

    /**
     * Each call makes a new overlay and appends it, so the same options may appear twice.
     */
    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options);
        overlays.add(overlay);
        return overlay;
    }
}
