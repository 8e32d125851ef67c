/*
 * Tests Camera2Wrapper, whose role follows from its constructor arguments and kind number. It can
 * be a view of a camera2 CaptureResult mapped to CameraX 3A states, a callback that completes a
 * future, an applier of pending modes, a closer of resources on failure, a front for the camera
 * manager with availability callbacks, or a component supplier. Robolectric shadows provide the
 * capture results, cameras and logs. Camera events are posted to a main-looper Handler, so tests
 * drain the looper with idle before asserting.
 */
package camera2.capture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.*;
import android.os.*;
import androidx.camera.core.impl.CameraCaptureMetaData.*;
import androidx.camera.core.impl.TagBundle;
import camerainternal.AvailabilityListener;
import capturesession.CaptureHolder;
import compat.CameraManagerParams;
import concurrent.Completer;
import core.CaptureUseCase;
import executors.CameraExecutor;
import functions.Mapper;
import inject.Provider;
import java.util.*;
import java.util.concurrent.ExecutionException;
import operations.PendingOperation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import runtime.*;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Executors and callback params post to this handler, so callbacks run only when idle drains
     * the main looper.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    @Test
    public void readsCaptureResultAndLogsUnmappedState() {
        CaptureResult result = ShadowCaptureResult.newCaptureResult();
        ShadowCaptureResult shadow = shadowOf(result);
        // Raw camera2 values are set so the mapping can be traced: AE 4 gives FLASH_REQUIRED, AF
        // state 5 gives LOCKED_NOT_FOCUSED, AF mode 3 gives ON_CONTINUOUS_AUTO and AWB 3 gives
        // LOCKED.
        shadow.set(CaptureResult.CONTROL_AE_STATE, 4);
        shadow.set(CaptureResult.CONTROL_AF_STATE, 5);
        shadow.set(CaptureResult.CONTROL_AF_MODE, 3);
        shadow.set(CaptureResult.CONTROL_AWB_STATE, 3);
        shadow.set(CaptureResult.SENSOR_TIMESTAMP, 123L);
        Camera2Wrapper w = new Camera2Wrapper(result);
        assertEquals(AeState.FLASH_REQUIRED, w.getAeState());
        assertEquals(AfState.LOCKED_NOT_FOCUSED, w.getAfState());
        assertEquals(AfMode.ON_CONTINUOUS_AUTO, w.getAfMode());
        assertEquals(AwbState.LOCKED, w.getAwbState());
        assertEquals(123L, w.getTimestamp());
        // A result with no tags yields the shared empty bundle.
        assertSame(TagBundle.emptyBundle(), w.getTagBundle());

        CaptureResult other = ShadowCaptureResult.newCaptureResult();
        shadowOf(other).set(CaptureResult.CONTROL_AWB_STATE, 9);
        Camera2Wrapper o = new Camera2Wrapper(other);
        // A missing timestamp reads as -1. An AWB value with no mapping becomes UNKNOWN and logs
        // the raw value under the C2CameraCaptureResult tag.
        assertEquals(-1L, o.getTimestamp());
        assertEquals(AwbState.UNKNOWN, o.getAwbState());
        assertEquals("Undefined awb state: 9", ShadowLog.getLogsForTag("C2CameraCaptureResult").get(0).msg);
    }

    @Test
    public void defaultKindMapsIntoCompleterAndFailsIt() throws Exception {
        Completer done = new Completer();
        new Camera2Wrapper(done, 0, (Mapper) x -> x + "!").dispatchResult("a");
        assertEquals("a!", done.get());
        RuntimeException e = new RuntimeException();
        Completer failed = new Completer();
        // A null mapper is accepted when only onFailure is called.
        new Camera2Wrapper(failed, 0, null).onFailure(e);
        assertSame(e, causeOf(failed));
        Completer thrown = new Completer();
        new Camera2Wrapper(thrown, 0, (Mapper) x -> { throw e; }).dispatchResult("a");
        assertSame(e, causeOf(thrown));
    }

    @Test
    public void pendingModeAppliedOnlyWhenDifferent() {
        List<Integer> applied = new ArrayList<>();
        CaptureUseCase useCase = new CaptureUseCase(2, applied::add);
        Camera2Wrapper w = new Camera2Wrapper(null, 5, new CaptureHolder(useCase));
        // With no pending mode set, the dispatch does nothing.
        w.dispatchResult(null);
        useCase.pendingMode.set(2);
        w.dispatchResult(null);
        assertTrue(applied.isEmpty());
        // A pending mode equal to the use case's mode 2 is cleared without calling the apply
        // callback.
        assertNull(useCase.pendingMode.get());
        useCase.pendingMode.set(3);
        w.dispatchResult(null);
        // A differing pending value, 3, makes the apply callback run once, and it receives 2.
        assertEquals(List.of(2), applied);
    }

    @Test
    public void kind4FailureReleasesBothResources() {
        List<String> closed = new ArrayList<>();
        PendingOperation op = new PendingOperation();
        op.resource = (AutoCloseable) () -> closed.add("op");
        new Camera2Wrapper((AutoCloseable) () -> closed.add("own"), 4, op).onFailure(new Exception());
        assertEquals(List.of("own", "op"), closed);
        assertNull(op.resource);
    }

    @Test
    public void cameraManagerCharacteristicsAndOpen() throws Exception {
        CameraCharacteristics chars = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(context.getSystemService(CameraManager.class)).addCamera("0", chars);
        Camera2Wrapper w = new Camera2Wrapper(context, new CameraManagerParams(main));
        assertSame(chars, w.getCameraCharacteristics("0"));
        List<Object> seen = new ArrayList<>();
        w.openCamera("0", new CameraExecutor(main) {
            @Override public void execute(Runnable r) { seen.add("executor"); super.execute(r); }
        }, new CameraDevice.StateCallback() {
            @Override public void onOpened(CameraDevice d) { seen.add(d.getId()); }
            @Override public void onDisconnected(CameraDevice d) {}
            @Override public void onError(CameraDevice d, int e) {}
        });
        idle();
        // The executor entry comes before the camera id, so onOpened ran through the executor.
        assertEquals(List.of("executor", "0"), seen);
    }

    @Test
    public void sameListenerRegisteredTwiceGetsOneWrapper() {
        ShadowCameraManager cameras = shadowOf(context.getSystemService(CameraManager.class));
        CameraManagerParams params = new CameraManagerParams(main);
        Camera2Wrapper w = new Camera2Wrapper(context, params);
        List<String> events = new ArrayList<>();
        AvailabilityListener listener = new AvailabilityListener() {
            @Override public void onCameraAvailable(String id) { events.add("+" + id); }
            @Override public void onCameraUnavailable(String id) { events.add("-" + id); }
        };
        w.registerCallback(new CameraExecutor(main), listener);
        w.registerCallback(new CameraExecutor(main), listener);
        cameras.addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        idle();
        assertEquals(List.of("+1"), events);
        // queued, then dropped by the disabled wrapper
        cameras.removeCamera("1");
        w.unregisterCallback(listener);
        idle();
        assertEquals(List.of("+1"), events);
        assertTrue(params.callbackWrappers.isEmpty());
    }

    @Test
    public void getMakesContextComponent() {
        ComponentConfig config = new ComponentConfig();
        ContextComponent c = (ContextComponent)
                new Camera2Wrapper((Provider) () -> context, 0, (Provider) () -> config).get();
        assertSame(context, c.context);
        assertSame(config, c.config);
    }

    /**
     * Runs the tasks posted to the main looper so that queued callbacks are delivered before the
     * assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * get on a failed Completer throws ExecutionException, and its cause is the failure the
     * completer was given.
     */
    private static Throwable causeOf(Completer c) {
        return assertThrows(ExecutionException.class, c::get).getCause();
    }
}
