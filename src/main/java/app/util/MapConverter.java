/*
 * Reads a heatmap options map and passes each key that is present to the sink. Absent keys leave
 * the sink unchanged.
 */
package app.util;

import gradient.ColorGradient;

import io.flutter.plugins.googlemaps.HeatmapOptionsSink;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MapConverter {
    /** Feeds the options present to the sink; returns "heatmapId". "gradient": {"colors", "startPoints"}. */
    public static String parseOptions(Map json, HeatmapOptionsSink sink) {
        List data = (List) json.get("data");
        if (data != null) {
            // The sink gets a new ArrayList with the same elements, so later changes to the sink's
            // list don't reach the caller's list.
            sink.setData(new ArrayList(data));
        }
        Number radius = (Number) json.get("radius");
        if (radius != null) {
            // intValue truncates, so a radius of 20.7 becomes 20.
            sink.setRadius(radius.intValue());
        }
        Number opacity = (Number) json.get("opacity");
        if (opacity != null) {
            sink.setOpacity(opacity.doubleValue());
        }
        Number maxIntensity = (Number) json.get("maxIntensity");
        if (maxIntensity != null) {
            sink.setMaxIntensity(maxIntensity.doubleValue());
        }
        Map gradient = (Map) json.get("gradient");
        if (gradient != null) {
            // "colors" and "startPoints" must both be present. startPoints must hold at least as
            // many entries as colors, and any extra start points are ignored.
            List colors = (List) gradient.get("colors");
            List starts = (List) gradient.get("startPoints");
            // Both arrays take their length from colors. For example, colors [a, b] with
            // startPoints [0.2, 1, 0.5] gives two pairs.
            int[] c = new int[colors.size()];
            float[] s = new float[c.length];
            for (int i = 0; i < c.length; i++) {
                c[i] = ((Number) colors.get(i)).intValue();
                s[i] = ((Number) starts.get(i)).floatValue();
            }
            sink.setGradient(new ColorGradient(c, s));
        }
        // Returns null when "heatmapId" is absent.
        return (String) json.get("heatmapId");
    }
}
