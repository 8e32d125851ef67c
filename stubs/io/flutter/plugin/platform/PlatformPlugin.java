// Stand-in for the Flutter platform plugin: holds the Activity and applies system UI flags to its window.
package io.flutter.plugin.platform;

import android.app.Activity;

public class PlatformPlugin {
    public Activity a;
    /** System UI visibility flags that c() applies. */
    public int e;

    public PlatformPlugin(Activity a) {
        this.a = a;
    }

    public void c() {
        a.getWindow().getDecorView().setSystemUiVisibility(e);
    }
}
