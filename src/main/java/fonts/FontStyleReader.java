/*
 * Reads an int value and a boolean value from a font object.
 */
package fonts;

public interface FontStyleReader {
    int getIntValue(Object font);

    boolean getBoolValue(Object font);
}
