/*
 * Empty helper interface with no methods.
 */
package widget;

public interface EditorHelper {
}
