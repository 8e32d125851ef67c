/*
 * Interface whose only content is the descriptor string that its binder proxies are built with.
 */
package maps;

public interface BitmapFactoryDelegate {
    String DESCRIPTOR = "maps.BitmapFactoryDelegate";
}
