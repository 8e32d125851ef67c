/*
 * Pairs an Android Context with a component configuration, both fixed at construction.
 */
package runtime;

import android.content.Context;

public class ContextComponent {
    public final Context context;
    public final ComponentConfig config;

    public ContextComponent(Context context, ComponentConfig config) {
        this.context = context;
        this.config = config;
    }
}
