// Stand-in for the plugin's version extractor: the versionName of the Context's package.
package io.flutter.plugins.webviewflutter;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionExtractor {
    public String extract(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
