/*
 * Mutable options for a tile overlay, holding only a tile provider adapter, which stays null until
 * assigned.
 */
package mapmodel;

public class TileOverlayOptions {
    public TileProviderAdapter tileProvider;
}
