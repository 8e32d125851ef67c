// Stand-in for the toolbar: only its menu host helper with the registered menu providers.
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

import menus.MenuCallback;

public class Toolbar {
    public final MenuHostHelper menuHostHelper = new MenuHostHelper();

    public static class MenuHostHelper {
        public final CopyOnWriteArrayList<MenuCallback> menuProviders = new CopyOnWriteArrayList<>();
    }
}
