package heatmaps;

import gradient.ColorGradient;

import java.util.ArrayList;

/** data: points, each a List [lat, lng] or [lat, lng, intensity] of Numbers. */
public class HeatmapBuilder {
    /**
     * Starts with null data and gradient, and zero radius, opacity and intensity.
     */
    public ArrayList data;
    public int radius;
    public ColorGradient gradient;
    public double opacity;
    public double maxIntensity;
}
