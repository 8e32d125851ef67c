/*
 * Callback for a menu: it answers whether a selected item was handled and receives menus to listen
 * to.
 */
package menus;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuItem item);

    void addListener(MenuModel menu);
}
