/*
 * Holds a font's weight and whether the font is italic.
 */
package fontdata;

public class FontEntry {
    public int weight;
    public boolean italic;
}
