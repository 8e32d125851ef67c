// Stand-in for the plugin's heatmap options sink.
package io.flutter.plugins.googlemaps;

import gradient.ColorGradient;

import java.util.ArrayList;

public interface HeatmapOptionsSink {
    void setData(ArrayList points);
    void setRadius(int radius);
    void setOpacity(double opacity);
    void setMaxIntensity(double maxIntensity);
    void setGradient(ColorGradient gradient);
}
