/*
 * Checks PlatformAdapter wrapped around camera objects: use-case configs built from an int or from
 * a given options bundle, refusal of a foreign target class, routing of camera errors by exception
 * type and camera state, session configuration on open, and picking a device quirk out of a quirk
 * set. Robolectric provides the main looper, whose posted work the surface test runs by idling it,
 * and ShadowLog captures log lines so that they can be asserted.
 */
package app.play.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraAccessException;
import android.os.Looper;
import androidx.camera.core.impl.*;
import camera2.CameraImpl;
import camera2.CameraInternalState;
import core.TargetUseCase;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import quirkitems.DeviceQuirk;
import quirks.QuirkSet;
import targets.TargetOptions;

@RunWith(RobolectricTestRunner.class)
public class CameraConfigTest {
    @Test
    public void useCaseConfigSetsClassNameAndModeAndCopies() {
        PlatformAdapter a = new PlatformAdapter(7);
        assertEquals(TargetUseCase.class, a.retrieveOption(TargetOptions.TARGET_CLASS));
        String name = (String) a.retrieveOption(TargetOptions.TARGET_NAME);
        assertTrue(name.startsWith("core.TargetUseCase-"));
        assertNotEquals(name, new PlatformAdapter(7).retrieveOption(TargetOptions.TARGET_NAME));
        assertEquals(2, a.retrieveOption(ImageOutputConfig.OPTION_MIRROR_MODE));

        // getUseCaseConfig must snapshot the options: an option inserted into the mutable config
        // afterwards shows in the adapter but not in the copy, while values present before, such
        // as the name, stay in the copy.
        OptionsBundle copy = a.getUseCaseConfig().config;
        Config.Option extra = new Config.Option("extra");
        a.getMutableConfig().insertOption(extra, 1);
        assertTrue(a.containsOption(extra));
        assertFalse(copy.containsOption(extra));
        assertEquals(name, copy.retrieveOption(TargetOptions.TARGET_NAME));

        // A given bundle is adopted as is, not copied: its own name survives, and the default
        // mirror mode 2 still gets filled in.
        MutableOptionsBundle given = MutableOptionsBundle.create();
        given.insertOption(TargetOptions.TARGET_NAME, "mine");
        given.insertOption(TargetOptions.TARGET_CLASS, TargetUseCase.class);
        PlatformAdapter b = new PlatformAdapter(given);
        assertSame(given, b.getMutableConfig());
        assertEquals("mine", b.retrieveOption(TargetOptions.TARGET_NAME));
        assertEquals(2, b.retrieveOption(ImageOutputConfig.OPTION_MIRROR_MODE));
    }

    @Test
    public void otherTargetClassIsRefused() {
        MutableOptionsBundle config = MutableOptionsBundle.create();
        config.insertOption(TargetOptions.TARGET_CLASS, String.class);
        assertThrows(IllegalArgumentException.class, () -> new PlatformAdapter(config));
    }

    @Test
    public void surfaceErrorPostsCloseForFirstOwningSession() {
        CameraImpl camera = new CameraImpl();
        camera.state = CameraInternalState.OPENED;
        DeferrableSurface surface = new DeferrableSurface();
        List<SessionConfig> closed = new ArrayList<>();
        SessionConfig other = new SessionConfig(), owner = new SessionConfig(), later = new SessionConfig();
        other.getSurfaces().add(new DeferrableSurface());
        owner.getSurfaces().add(surface);
        later.getSurfaces().add(surface);
        // All three configs share one listener that records which config was reported.
        for (SessionConfig c : List.of(other, owner, later)) {
            c.getErrorListeners().add(closed::add);
            camera.attachState.configs.add(c);
        }
        new PlatformAdapter((Object) camera).onCameraError(new DeferrableSurface.SurfaceClosedException(surface));
        // Nothing is reported synchronously; the listener call is posted to the main looper and
        // runs only when the looper idles.
        assertTrue(closed.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(owner), closed);
        assertNull(camera.error);
        assertEquals(CameraInternalState.OPENED, camera.state);
    }

    @Test
    public void otherErrorsSetErrorOnlyWhenOpened() {
        CameraImpl camera = new CameraImpl();
        camera.state = CameraInternalState.OPENED;
        PlatformAdapter a = new PlatformAdapter((Object) camera);
        a.onCameraError(new CancellationException());
        assertNull(camera.error);

        CameraAccessException access = new CameraAccessException(CameraAccessException.CAMERA_ERROR);
        a.onCameraError(access);
        assertEquals(CameraInternalState.OPENED, camera.state);
        assertEquals(4, camera.error.code);
        assertSame(access, camera.error.cause);

        CameraImpl configured = new CameraImpl();
        configured.state = CameraInternalState.CONFIGURED;
        configured.cameraInfo.cameraId = "7";
        new PlatformAdapter((Object) configured).onCameraError(new TimeoutException());
        assertNull(configured.error);
        assertTrue(ShadowLog.getLogsForTag("Camera2CameraImpl").stream()
                .anyMatch(l -> l.msg.equals("Unable to configure camera 7, timeout!")));
    }

    @Test
    public void openedConfiguresOnlyInMode2WhenOpened() {
        CameraImpl camera = new CameraImpl();
        camera.state = CameraInternalState.OPENED;
        PlatformAdapter a = new PlatformAdapter((Object) camera);
        camera.sessionTracker.mode = 1;
        a.onOpened(null);
        assertEquals(CameraInternalState.OPENED, camera.state);
        camera.sessionTracker.mode = 2;
        a.onOpened(null);
        assertEquals(CameraInternalState.CONFIGURED, camera.state);
        camera.state = CameraInternalState.CLOSED;
        a.onOpened(null);
        assertEquals(CameraInternalState.CLOSED, camera.state);
    }

    @Test
    public void quirkSetGivesItsDeviceQuirk() {
        DeviceQuirk quirk = new DeviceQuirk();
        assertSame(quirk, new PlatformAdapter(new QuirkSet(List.of("other", quirk))).target);
    }
}
