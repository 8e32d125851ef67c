/*
 * Empty base type that map objects such as TileOverlay extend.
 */
package mapmodel;

public class MapElement {
}
