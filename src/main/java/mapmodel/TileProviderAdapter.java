/*
 * Wraps a heatmap provider so that overlay options can carry it as their tile provider.
 */
package mapmodel;

import heatmaps.HeatmapProvider;

public class TileProviderAdapter {
    public final HeatmapProvider provider;

    public TileProviderAdapter(HeatmapProvider provider) {
        this.provider = provider;
    }
}
