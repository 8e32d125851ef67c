/*
 * Lists the haptic feedback kinds, from standard through three impacts to selection click.
 */
package channels;

public enum HapticType {
    STANDARD, LIGHT_IMPACT, MEDIUM_IMPACT, HEAVY_IMPACT, SELECTION_CLICK
}
