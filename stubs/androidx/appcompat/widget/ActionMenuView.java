// Stand-in for the action menu view: its item click listener and its menu builder callback.
package androidx.appcompat.widget;

import menus.MenuCallback;
import menuwidget.MenuItemClickHandler;

public class ActionMenuView {
    public MenuItemClickHandler onMenuItemClickListener;
    public MenuCallback menuBuilderCallback;
}
