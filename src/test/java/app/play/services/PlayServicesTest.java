/*
 * Tests availability checks for the package named by ServicesAvailability.PACKAGE against packages
 * installed into Robolectric's package manager with a chosen version, flags, enabled state and
 * certificate signatures read from resource files. It covers the handler that posts notifications
 * for resolvable statuses, the availability cache in Camera2Wrapper, one-time certificate
 * registration in PlatformAdapter.initialize, a dialog fragment that ignores cancel, and the
 * signature rules behind the returned status codes.
 */
package app.play.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.provider.Settings;
import apiclient.ApiClient;
import camera2.capture.Camera2Wrapper;
import java.io.InputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
    private static final int SYS = ApplicationInfo.FLAG_SYSTEM;
    private static final String GMS = ServicesAvailability.PACKAGE;
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Version code the checks require; installs use it, or one less or one more to land on either
     * side of it.
     */
    private final int v = PlayServicesInfo.GOOGLE_PLAY_SERVICES_VERSION_CODE;

    /**
     * Reads the whole resource file cert plus the index plus .der, looked up next to this class.
     */
    private static byte[] cert(int i) throws Exception {
        try (InputStream in = PlayServicesTest.class.getResourceAsStream("cert" + i + ".der")) {
            return in.readAllBytes();
        }
    }

    /**
     * Installing a package of the same name replaces the earlier one, so each call sets the
     * current state of that package for the following checks.
     */
    private PackageInfo install(String name, int version, int flags, boolean enabled, byte[]... sigs) {
        PackageInfo p = new PackageInfo();
        p.packageName = name;
        p.setLongVersionCode(version);
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.flags = flags;
        p.applicationInfo.enabled = enabled;
        p.signatures = new Signature[sigs.length];
        for (int i = 0; i < sigs.length; i++) p.signatures[i] = new Signature(sigs[i]);
        shadowOf(ctx.getPackageManager()).installPackage(p);
        return p;
    }

    /**
     * Status code for the package as it is installed now, checked against the required version.
     */
    private int check() {
        return new ServicesAvailability().checkAvailability(ctx, v);
    }

    /**
     * Clears all notifications, sends message 1 to the handler, runs the main looper, and returns
     * the intent saved in the first notification's content PendingIntent, or null when nothing was
     * posted.
     */
    private Intent notify(ApiAvailabilityHandler h, NotificationManager nm) {
        nm.cancelAll();
        h.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idle();
        return nm.getActiveNotifications().length == 0 ? null
                : shadowOf(nm.getActiveNotifications()[0].getNotification().contentIntent).getSavedIntent();
    }

    @Test
    public void handlerNotifiesResolvableStatusesOnly() throws Exception {
        var h = new ApiAvailabilityHandler(new ApiAvailability(), ctx);
        var nm = ctx.getSystemService(NotificationManager.class);
        h.sendEmptyMessage(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, nm.getActiveNotifications().length);
        assertEquals("market://details?id=" + GMS, notify(h, nm).getDataString());
        assertNotNull(nm.getNotificationChannel(GMS));
        install(GMS, v, SYS, true, cert(0));
        assertNull(notify(h, nm));
        install(GMS, v, SYS, false, cert(0));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, notify(h, nm).getAction());
    }

    @Test
    public void resolveAvailabilityCachesUntilCleared() throws Exception {
        var w = new Camera2Wrapper(new ServicesAvailability());
        install(GMS, v, SYS, true, cert(0));
        assertEquals(0, w.resolveAvailability(ctx, new ApiClient(v)));
        shadowOf(ctx.getPackageManager()).removePackage(GMS);
        assertEquals(0, w.resolveAvailability(ctx, new ApiClient(v)));
        w.clearCache();
        assertEquals(1, w.resolveAvailability(ctx, new ApiClient(v)));
    }

    @Test
    public void higherCachedVersionAnswersLowerOne() throws Exception {
        var w = new Camera2Wrapper(new ServicesAvailability());
        install(GMS, v, SYS, true, cert(0));
        assertEquals(0, w.resolveAvailability(ctx, new ApiClient(v)));
        shadowOf(ctx.getPackageManager()).removePackage(GMS);
        assertEquals(0, w.resolveAvailability(ctx, new ApiClient(v - 1)));
        assertEquals(1, w.resolveAvailability(ctx, new ApiClient(v + 1)));
    }

    @Test
    public void initializeLoadsKnownCertificatesOnce() throws Exception {
        PlatformAdapter.initialize(ctx);
        PlatformAdapter first = PlatformAdapter.instance;
        assertSame(CertificateRegistry.secondaryCertificate, KnownCertificates.certificates[1]);
        PlatformAdapter.initialize(ctx);
        CertificateRegistry.init(ctx);
        assertSame(first, PlatformAdapter.instance);
        assertTrue(first.target instanceof Application);
        assertSame(CertificateRegistry.primaryCertificate, KnownCertificates.certificates[0]);
        PrefixedCertificate p = (PrefixedCertificate) KnownCertificates.certificates[0];
        byte[] bytes = p.getCertificateBytes();
        assertArrayEquals(cert(0), bytes);
        assertSame(bytes, p.reference.get());
        p.reference.clear();
        assertArrayEquals(cert(0), p.getCertificateBytes());
    }

    @Test
    public void cancellingDialogDoesNothing() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        var f = new CancelDialogFragment();
        f.show(a.getFragmentManager(), "c");
        a.getFragmentManager().executePendingTransactions();
        f.onCancel(f.getDialog());
        assertTrue(f.getDialog().isShowing());
        assertTrue(f.isAdded());
    }

    @Test
    public void signatureRules() throws Exception {
        install(GMS, v, SYS, true, cert(0), cert(1));
        assertEquals(9, check()); // several signatures never match
        install(GMS, v, 0, true, cert(1));
        assertEquals(9, check()); // non-system Play package: primary only
        install(GMS, v, ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, true, cert(1));
        assertEquals(0, check());
        install(GMS, v - 1, 0, true, cert(0));
        assertEquals(2, check());
        // isTrustedPackage accepts a non-system package of another name signed with the second
        // certificate.
        assertTrue(PlatformAdapter.isTrustedPackage(install("other.app", 1, 0, true, cert(1))));
        byte[] sig = Arrays.copyOf(cert(0), 20); // zero-padded to 25 for the hash, no throw
        // Arrays.copyOf pads the 20 bytes with five zeros, so the expected hash is that of the
        // padded array.
        assertEquals(Arrays.hashCode(Arrays.copyOf(sig, 25)), new ByteArrayCertificate(sig).hashCode());
        // A truncated certificate matches no known certificate and gives the same status as the
        // other mismatches.
        install(GMS, v, SYS, true, sig);
        assertEquals(9, check());
    }
}
