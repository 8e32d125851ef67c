/*
 * Holds a default two-colour gradient whose colours start at 0.2 and 1.
 */
package heatmaps;

import gradient.ColorGradient;

public final class HeatmapDefaults {
    public static final ColorGradient DEFAULT_GRADIENT =
            new ColorGradient(new int[] {0xFF66E100, 0xFFFF0000}, new float[] {0.2f, 1f});
}
