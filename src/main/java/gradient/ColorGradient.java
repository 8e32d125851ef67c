package gradient;

/** ARGB colours and their ascending start points in 0..1. */
public class ColorGradient {
    public final int[] colors;
    public final float[] startPoints;

    /**
     * The arrays are stored as passed, so later changes to them show here.
     */
    public ColorGradient(int[] colors, float[] startPoints) {
        this.colors = colors;
        this.startPoints = startPoints;
    }
}
