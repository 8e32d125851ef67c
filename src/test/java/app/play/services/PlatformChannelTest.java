/*
 * Exercises PlatformAdapter wrapped around UI and messaging objects of a Robolectric activity:
 * clipboard reads, system UI visibility flags for overlays and immersive modes, haptic feedback, a
 * string message channel round trip, toolbar menu dispatch and the WebView provider boundary
 * calls. JUnit builds a new instance for each test, so every test gets a fresh activity, adapter
 * and decor view from the fields, and results are read back from the decor view or from
 * Robolectric shadows.
 */
package app.play.services;

import static android.view.View.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.net.Uri;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import camera2.capture.Camera2Wrapper;
import channels.BasicChannel;
import channels.ClipboardFormat;
import channels.HapticType;
import channels.SystemOverlay;
import channels.SystemUiMode;
import io.flutter.plugin.platform.PlatformPlugin;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import menus.MenuCallback;
import menus.MenuModel;
import menuwidget.ToolbarMenuListener;
import messaging.StringCodec;
import org.chromium.support_lib_boundary.HostProviderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformChannelTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PlatformAdapter platform = new PlatformAdapter(new PlatformPlugin(activity));
    private final View decor = activity.getWindow().getDecorView();

    @Test
    public void clipboardText() {
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertNull(platform.readClipboardText(ClipboardFormat.PLAIN_TEXT));
        clipboard.setPrimaryClip(ClipData.newPlainText("l", "hello"));
        assertEquals("hello", platform.readClipboardText(ClipboardFormat.PLAIN_TEXT).toString());
        clipboard.setPrimaryClip(ClipData.newRawUri("l", Uri.parse("https://example.com/a")));
        assertNull(platform.readClipboardText(null));
    }

    @Test
    public void systemUiFlagsForOverlaysAndModes() {
        int base = SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN;
        int hideNav = SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        platform.setSystemUiFlags(new ArrayList<>());
        assertEquals(base | SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());
        platform.setSystemUiFlags(new ArrayList<>(List.of(SystemOverlay.TOP_OVERLAYS)));
        assertEquals(base & ~SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());
        platform.setSystemUiFlags(new ArrayList<>(List.of(SystemOverlay.BOTTOM_OVERLAYS)));
        assertEquals(base & ~hideNav, decor.getSystemUiVisibility());

        // Each mode call replaces the whole visibility value instead of adding to the last one:
        // lean-back is base alone, the two immersive modes add their own flag, and edge-to-edge
        // clears the fullscreen and hide-navigation flags while keeping the layout flags.
        platform.setImmersiveMode(SystemUiMode.LEAN_BACK);
        assertEquals(base, decor.getSystemUiVisibility());
        platform.setImmersiveMode(SystemUiMode.IMMERSIVE);
        assertEquals(base | SYSTEM_UI_FLAG_IMMERSIVE, decor.getSystemUiVisibility());
        platform.setImmersiveMode(SystemUiMode.IMMERSIVE_STICKY);
        assertEquals(base | SYSTEM_UI_FLAG_IMMERSIVE_STICKY, decor.getSystemUiVisibility());
        platform.setImmersiveMode(SystemUiMode.EDGE_TO_EDGE);
        assertEquals(base & ~SYSTEM_UI_FLAG_FULLSCREEN & ~SYSTEM_UI_FLAG_HIDE_NAVIGATION, decor.getSystemUiVisibility());
    }

    @Test
    public void heavyImpactHaptic() {
        platform.performHaptic(HapticType.HEAVY_IMPACT);
        assertEquals(HapticFeedbackConstants.CONTEXT_CLICK, shadowOf(decor).lastHapticFeedbackPerformed());
    }

    @Test
    public void messageRoundTripAndFailingHandler() {
        BasicChannel channel = new BasicChannel("echo", new StringCodec());
        // A one-element array lets the reply lambda store a buffer that the test can read
        // afterwards.
        ByteBuffer[] answer = {ByteBuffer.allocate(1)};
        new Camera2Wrapper(channel, (message, reply) -> reply.reply("re:" + message))
                .onMessage(ByteBuffer.wrap("hi".getBytes(UTF_8)), r -> answer[0] = r);
        assertEquals("re:hi", UTF_8.decode(answer[0]).toString());

        // When the handler throws, a reply must still be sent, as null, and exactly one line is
        // logged under a tag built from the channel name echo.
        new Camera2Wrapper(channel, (message, reply) -> { throw new IllegalStateException(); })
                .onMessage(ByteBuffer.wrap("hi".getBytes(UTF_8)), r -> answer[0] = r);
        assertNull(answer[0]);
        assertEquals(1, ShadowLog.getLogsForTag("BasicMessageChannel#echo").size());
    }

    @Test
    public void menuListenerAndUnhandledItem() {
        ActionMenuView view = new ActionMenuView();
        PlatformAdapter menus = new PlatformAdapter(view);
        menus.addListener(new MenuModel()); // no callback yet: nothing to hand it to
        MenuModel[] handed = new MenuModel[1];
        view.menuBuilderCallback = new MenuCallback() {
            public boolean onMenuItemSelected(MenuItem item) { return true; }
            public void addListener(MenuModel menu) { handed[0] = menu; }
        };
        MenuModel menu = new MenuModel();
        menus.addListener(menu);
        assertSame(menu, handed[0]);

        assertFalse(menus.onMenuItemSelected(null));
        Toolbar toolbar = new Toolbar();
        view.onMenuItemClickListener = new ToolbarMenuListener(toolbar);
        assertFalse(menus.onMenuItemSelected(null));
        toolbar.menuHostHelper.menuProviders.add(view.menuBuilderCallback); // a provider that handles the item
        assertTrue(menus.onMenuItemSelected(null));
    }

    @Test
    public void webViewProviderCallsGoThroughBoundaryCasts() throws Throwable {
        PlatformAdapter web = new PlatformAdapter(new HostProviderFactory());
        assertArrayEquals(new HostProviderFactory().getSupportedFeatures(), web.getSupportedFeatures());
        assertEquals(HostProviderFactory.VERSION, web.getStatics().getVersion());
        assertEquals(3, web.getWebkitToCompatConverter().convertSettings("abc")
                .invoke(null, String.class.getMethod("length"), new Object[0]));
    }
}
