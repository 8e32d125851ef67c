// Stand-in for the plugin's heatmap options sink.
package io.flutter.plugins.googlemaps;

import gradient.ColorGradient;

import java.util.ArrayList;

public interface s_2 {
    void I(ArrayList points);
    void m(int radius);
    void W(double opacity);
    void T(double maxIntensity);
    void t(ColorGradient gradient);
}
