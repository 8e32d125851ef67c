// Stand-in for the plugin's heatmap controller.
package io.flutter.plugins.googlemaps;

import heatmaps.HeatmapProvider;

import mapmodel.TileOverlay;

/**
 * Unlike the plugin's, implements no options sink.
 */
public class HeatmapController {
    public final HeatmapProvider provider;
    public final TileOverlay overlay;

    public HeatmapController(HeatmapProvider provider, TileOverlay overlay) {
        this.provider = provider;
        this.overlay = overlay;
    }
}
