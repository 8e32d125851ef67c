/*
 * Lists the system UI modes, from lean-back to edge-to-edge.
 */
package channels;

public enum SystemUiMode {
    LEAN_BACK, IMMERSIVE, IMMERSIVE_STICKY, EDGE_TO_EDGE
}
