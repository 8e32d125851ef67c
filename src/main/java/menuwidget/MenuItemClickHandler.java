/*
 * Empty interface for menu item click handlers such as ToolbarMenuListener.
 */
package menuwidget;

public interface MenuItemClickHandler {
}
