// Stand-in for the action menu view: its item click handler and its menu callback.
package androidx.appcompat.widget;

import menus.MenuCallback;
import menuwidget.MenuItemClickHandler;

public class ActionMenuView {
    public MenuItemClickHandler o0;
    public MenuCallback j0;
}
