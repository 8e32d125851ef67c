// Stand-in for the toolbar: only its menu host with the registered menu providers.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

import menus.MenuCallback;

public class Toolbar {
    public final MenuHost v0 = new MenuHost();

    public static class MenuHost {
        /** The menu providers. */
        public final CopyOnWriteArrayList<MenuCallback> O = new CopyOnWriteArrayList<>();
    }
}
