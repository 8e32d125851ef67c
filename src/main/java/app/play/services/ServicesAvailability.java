/*
 * Checks the installed Play services package in a fixed order: present, then trusted signature,
 * then version, then enabled. The first check that fails decides the status.
 */
package app.play.services;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Checks the installed Play services package. */
public class ServicesAvailability {
    public static final String PACKAGE = "com.google.android.gms";

    /** 0 available, 1 not installed, 9 unknown signature, 2 too old, 3 disabled. */
    public int checkAvailability(Context context, int minApkVersion) {
        // Called before isTrustedPackage is used below.
        PlatformAdapter.initialize(context);
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(PACKAGE, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
        if (!PlatformAdapter.isTrustedPackage(info)) {
            return 9;
        }
        // For example, installed version 9000000 with a minimum of 10000000 gives 2.
        if (info.getLongVersionCode() < minApkVersion) {
            return 2;
        }
        // A null applicationInfo counts as enabled.
        return info.applicationInfo != null && !info.applicationInfo.enabled ? 3 : 0;
    }
}
