/*
 * Names the two system overlays, the top and the bottom.
 */
package channels;

public enum SystemOverlay {
    TOP_OVERLAYS, BOTTOM_OVERLAYS
}
