// Stand-in for the plugin's heatmap message: options as a JSON-style map.
package io.flutter.plugins.googlemaps;

import java.util.Map;

public class PlatformHeatmap {
    public Map json;
}
