// Stand-in for the Flutter platform plugin: holds the Activity and applies system UI flags to its window.
package io.flutter.plugin.platform;

import android.app.Activity;

public class PlatformPlugin {
    public Activity activity;
    /** System UI visibility flags that updateSystemUiOverlays() applies. */
    public int enabledOverlays;

    public PlatformPlugin(Activity activity) {
        this.activity = activity;
    }

    public void updateSystemUiOverlays() {
        activity.getWindow().getDecorView().setSystemUiVisibility(enabledOverlays);
    }
}
