// Stand-in for the plugin's heatmap controller.
package io.flutter.plugins.googlemaps;

import heatmaps.HeatmapProvider;

import mapmodel.TileOverlay;

public class r_2 {
    public final HeatmapProvider provider;
    public final TileOverlay overlay;

    public r_2(HeatmapProvider provider, TileOverlay overlay) {
        this.provider = provider;
        this.overlay = overlay;
    }
}
