/*
 * Stores heatmap settings and derives two lookup tables from them: a Gaussian kernel from a radius
 * and a standard deviation, and a 1000-entry colour map from the gradient and the opacity. setData
 * rejects an empty point list.
 */
package heatmaps;

import gradient.ColorGradient;

import java.util.ArrayList;

public class HeatmapProvider {
    public ArrayList data;
    public int radius;
    public ColorGradient gradient;
    public double opacity;
    public double maxIntensity;
    public double[] kernel;
    public int[] colorMap;

    public static double[] buildKernel(int radius, double sd) {
        // There are 2r+1 weights with the centre at index r. Radius 2 with sd 1 gives e^-2,
        // e^-0.5, 1, e^-0.5, e^-2.
        double[] kernel = new double[2 * radius + 1];
        for (int i = -radius; i <= radius; i++) {
            kernel[i + radius] = Math.exp(-i * i / (2 * sd * sd));
        }
        return kernel;
    }

    /** A colour per intensity 0..1: fades in to the first colour, then blends; alpha times opacity. */
    public void setGradient(ColorGradient gradient) {
        this.gradient = gradient;
        int[] c = gradient.colors;
        float[] s = gradient.startPoints;
        colorMap = new int[1000];
        for (int i = 0; i < 1000; i++) {
            // t runs from 0 to 1 inclusive across the 1000 entries.
            float t = i / 999f;
            int k = 0;
            // k is the first stop at or above t. With stops {0.2, 1}, t 0.1 gives k 0 and t 0.5
            // gives k 1.
            while (k < s.length && s[k] < t) {
                k++;
            }
            // Below the first stop the blend starts from the first colour with its alpha cleared,
            // so the colour fades in from transparent.
            int to = c[Math.min(k, c.length - 1)], from = k == 0 ? to & 0xFFFFFF : c[k - 1];
            // Past the last stop hi equals lo, so f is 1 and the last colour is used.
            float lo = k == 0 ? 0 : s[k - 1], hi = k == s.length ? lo : s[k];
            // For t 0.1 between lo 0 and hi 0.2, f is 0.5: the first colour at half alpha.
            float f = hi > lo ? (t - lo) / (hi - lo) : 1;
            int color = 0;
            // Each of the four 8-bit channels is blended on its own and then put back in place.
            for (int sh = 0; sh < 32; sh += 8) {
                int a = from >>> sh & 255;
                color |= Math.round(a + ((to >>> sh & 255) - a) * f) << sh;
            }
            // Reads opacity here, so opacity must be set before setGradient. With opacity 0.5,
            // alpha 255 becomes 127.
            colorMap[i] = (int) ((color >>> 24) * opacity) << 24 | color & 0xFFFFFF;
        }
    }

    public void setData(ArrayList data) {
        // An empty list throws IllegalArgumentException and leaves the old data in place.
        if (data.isEmpty()) {
            throw new IllegalArgumentException("No input points.");
        }
        this.data = data;
    }
}
