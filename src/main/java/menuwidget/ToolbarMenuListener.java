/*
 * Click handler that only records the toolbar it belongs to, kept final from construction.
 */
package menuwidget;

import androidx.appcompat.widget.Toolbar;

public class ToolbarMenuListener implements MenuItemClickHandler {
    public final Toolbar owner;

    public ToolbarMenuListener(Toolbar owner) {
        this.owner = owner;
    }
}
