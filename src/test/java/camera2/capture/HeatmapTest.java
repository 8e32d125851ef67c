/*
 * Tests heatmap handling on a Camera2Wrapper built around a controller map and a MapHandle.
 * addTileOverlays turns each message's JSON into a HeatmapProvider, adds its overlay to the map
 * and stores a HeatmapController under the heatmap id. removeEntry later drops an overlay from
 * both maps. Other tests cover the PlatformAdapter range checks and the static bitmap descriptor
 * helpers. Those helpers read InteropUtils.bitmapDescriptorFactory, so each of those tests sets
 * the factory first.
 */
package camera2.capture;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import app.play.services.PlatformAdapter;
import app.util.InteropUtils;
import heatmaps.HeatmapDefaults;
import heatmaps.HeatmapProvider;
import io.flutter.plugins.googlemaps.DescriptorFactoryHost;
import io.flutter.plugins.googlemaps.HeatmapController;
import io.flutter.plugins.googlemaps.PlatformHeatmap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import maps.BitmapFactoryProxy;
import maps.MapHandle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import wrappers.WrappedObject;

@RunWith(RobolectricTestRunner.class)
public class HeatmapTest {
    private static final List<List<Double>> POINTS = List.of(List.of(1.0, 2.0), List.of(3.0, 4.0, 5.0));

    /**
     * The extra arguments are read as key and value pairs in order. An odd count would throw when
     * the missing value is read.
     */
    private static PlatformHeatmap message(String id, Object... more) {
        Map<String, Object> json = new HashMap<>();
        json.put("heatmapId", id);
        for (int i = 0; i < more.length; i += 2) json.put((String) more[i], more[i + 1]);
        PlatformHeatmap m = new PlatformHeatmap();
        m.json = json;
        return m;
    }

    @Test
    public void heatmapFromMapOntoMapHandle() {
        Map<String, Object> controllers = new HashMap<>();
        MapHandle map = new MapHandle();
        // The bare PlatformHeatmap has no JSON and adds nothing, so only the two messages with ids
        // and data produce overlays.
        new Camera2Wrapper(controllers, 0, map).addTileOverlays(List.of(new PlatformHeatmap(),
                message("h1", "data", POINTS, "radius", 30, "opacity", 0.5, "maxIntensity", 3.0, "gradient",
                        Map.of("colors", List.of(0xFF00FF00, 0xFFFF0000), "startPoints", List.of(0.1, 1.0))),
                message("h2", "data", POINTS)));

        assertEquals(2, map.overlays.size());
        HeatmapController c = (HeatmapController) controllers.get("h1");
        assertSame(map.overlays.get(0), c.overlay);
        // The provider reached through the overlay's tile options is the same object the
        // controller holds.
        HeatmapProvider p = c.overlay.options.tileProvider.provider;
        assertSame(c.provider, p);
        assertEquals(POINTS, p.data);
        assertEquals(30, p.radius);
        assertEquals(3.0, p.maxIntensity, 0);
        assertArrayEquals(new int[] {0xFF00FF00, 0xFFFF0000}, p.gradient.colors);
        // With radius 30 the kernel has 2*30+1 = 61 entries and peaks at 1.0 at index 30. Index 40
        // is 10 steps from the centre, giving exp(-10²/(2·10²)) = exp(-0.5).
        assertEquals(61, p.kernel.length);
        assertEquals(1.0, p.kernel[30], 1e-12);
        assertEquals(Math.exp(-0.5), p.kernel[40], 1e-12); // sd = radius / 3
        // Entry 999 holds the last gradient colour, whose alpha 0xFF times opacity 0.5 gives 0x7F.
        assertEquals(0x7FFF0000, p.colorMap[999]); // last colour, alpha halved by the opacity

        HeatmapProvider d = ((HeatmapController) controllers.get("h2")).provider;
        // Without the optional fields, a provider uses radius 20, opacity 0.7, maxIntensity 0 and
        // the default gradient instance itself.
        assertEquals(20, d.radius);
        assertEquals(0.7, d.opacity, 0);
        assertEquals(0.0, d.maxIntensity, 0);
        assertSame(HeatmapDefaults.DEFAULT_GRADIENT, d.gradient);

        Map<Object, Object> ids = new HashMap<>(Map.of(c.overlay, "h1"));
        // removeEntry finds the overlay's id in the id map, removes it there and removes the
        // controller stored under that id.
        new Camera2Wrapper(controllers, 0, ids).removeEntry(c.overlay);
        assertTrue(ids.isEmpty());
        assertEquals(List.of("h2"), new ArrayList<>(controllers.keySet()));
    }

    @Test
    public void radiusOpacityAndEmptyPointsRefused() {
        PlatformAdapter sink = new PlatformAdapter(24);
        sink.setRadius(10);
        sink.setRadius(50);
        sink.setOpacity(0.0);
        sink.setOpacity(1.0);
        for (Runnable bad : List.<Runnable>of(() -> sink.setRadius(9), () -> sink.setRadius(51), () -> sink.setOpacity(-0.1),
                () -> sink.setOpacity(1.1), () -> sink.setData(new ArrayList<>()))) {
            assertThrows(IllegalArgumentException.class, bad::run);
        }
    }

    @Test
    public void messageWithoutPointsStopsTheLoop() {
        Map<String, Object> controllers = new HashMap<>();
        MapHandle map = new MapHandle();
        Camera2Wrapper w = new Camera2Wrapper(controllers, 0, map);
        assertThrows(IllegalStateException.class,
                () -> w.addTileOverlays(List.of(message("h1", "data", POINTS), message("h2", "radius", 20),
                        message("h3", "data", POINTS))));
        assertEquals(1, map.overlays.size());
        assertEquals(List.of("h1"), new ArrayList<>(controllers.keySet()));
    }

    @Test
    public void descriptorsFromAssetAndBitmap() {
        // The factory must be set before fromAsset or fromBitmap is called. The asset name and the
        // bitmap come back unchanged inside the wrapped descriptor.
        InteropUtils.bitmapDescriptorFactory = new BitmapFactoryProxy(new DescriptorFactoryHost());
        assertEquals("pin.png", WrappedObject.unwrap((WrappedObject) InteropUtils.fromAsset("pin.png").wrapped));
        Bitmap sent = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        sent.setPixel(1, 1, 0xFF112233);
        Bitmap got = (Bitmap) WrappedObject.unwrap((WrappedObject) InteropUtils.fromBitmap(sent).wrapped);
        // sameAs compares pixels, so the one set pixel shows that the bitmap content survived.
        assertTrue(sent.sameAs(got));
    }

    @Test
    public void unsetFactoryAndNullInputFail() {
        // These calls run with no factory set, yet the null arguments still get their own
        // messages, so the null check comes before the factory check.
        InteropUtils.bitmapDescriptorFactory = null;
        assertEquals("IBitmapDescriptorFactory is not initialized",
                assertThrows(NullPointerException.class, () -> InteropUtils.fromAsset("pin.png")).getMessage());
        assertEquals("assetName must not be null",
                assertThrows(NullPointerException.class, () -> InteropUtils.fromAsset(null)).getMessage());
        assertEquals("image must not be null",
                assertThrows(NullPointerException.class, () -> InteropUtils.fromBitmap(null)).getMessage());
    }
}
