/*
 * Sets up inputs under Robolectric for a few library calls. It installs a package signed with a
 * certificate read from test resources and checks services availability against it. It also fills
 * a shadow CaptureResult, adds a heatmap to a MapHandle, converts a map to JSON and builds a
 * trigger name. Nothing is asserted, so the test passes unless a call throws.
 */
package example;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.hardware.camera2.CaptureResult;

import app.play.services.ServicesAvailability;
import app.util.InteropUtils;
import app.util.MiscHelper;

import camera2.capture.Camera2Wrapper;

import io.flutter.plugins.googlemaps.PlatformHeatmap;

import java.util.List;
import java.util.Map;

import maps.MapHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCaptureResult;

import static org.robolectric.Shadows.shadowOf;

/** Calls a few of the library's jobs under Robolectric and prints what they return. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // The installed version code 20000000 is above the 15000000 passed to checkAvailability
        // below.
        gms.setLongVersionCode(20000000);
        // The signature bytes come from a resource on the test classpath, so the test fails with a
        // NullPointerException if that resource is missing.
        gms.signatures = new Signature[] {new Signature(Example.class.getResourceAsStream(
                "/app/play/services/cert0.der").readAllBytes())};
        shadowOf(context.getPackageManager()).installPackage(gms);
        System.out.println("Play services status: " + new ServicesAvailability().checkAvailability(context, 15000000));

        CaptureResult result = ShadowCaptureResult.newCaptureResult();
        shadowOf(result).set(CaptureResult.CONTROL_AE_STATE, 2);
        Camera2Wrapper capture = new Camera2Wrapper(result);
        System.out.println("AE state: " + capture.getAeState() + ", timestamp: " + capture.getTimestamp());

        MapHandle map = new MapHandle();
        // Here the map comes first and the controller map second, unlike the heatmap tests, and
        // primary is printed to show what the wrapper kept.
        Camera2Wrapper heatmaps = new Camera2Wrapper(map, new java.util.HashMap<>(), 0);
        PlatformHeatmap message = new PlatformHeatmap();
        // Only an id, radius 30 and a single point are given, so every other heatmap setting takes
        // its default.
        message.json = Map.of("heatmapId", "h1", "radius", 30, "data", List.of(List.of(52.5, 13.4)));
        heatmaps.addTileOverlays(List.of(message));
        System.out.println("Heatmap overlays on the map: " + map.overlays.size() + ", kept: " + heatmaps.primary);

        // The int array inside the map is printed as a JSON array.
        System.out.println("JSON: " + InteropUtils.toJsonValue(Map.of("sizes", new int[] {1, 2})));
        System.out.println("Trigger: " + MiscHelper.triggerName("user", "INSERT"));
    }
}
