/*
 * Holds two untyped slots and an integer kind, and the constructor chosen decides which unrelated
 * role the object plays. The roles are a view over a Camera2 CaptureResult, a CameraManager front
 * end, a completion callback for futures, a binary message-channel handler, a heatmap overlay
 * registry, a ContextComponent factory and a cache of services availability results. Each method
 * casts primary and secondary to the types its role expects, so it must only be called on an
 * instance built for that role; otherwise the casts throw. Only dispatchResult, onFailure and
 * flushPending branch on kind; every other method assumes the matching constructor was used.
 */
package camera2.capture;

import futures.ResultCallback;

import app.play.services.PlatformAdapter;
import app.play.services.ServicesAvailability;

import concurrent.Completer;

import replies.BinaryReply;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureResult;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.camera.core.impl.CameraCaptureMetaData.AeState;
import androidx.camera.core.impl.CameraCaptureMetaData.AfMode;
import androidx.camera.core.impl.CameraCaptureMetaData.AfState;
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.TagBundle;

import app.util.CallbackTarget;
import app.util.Logger;
import app.util.MapConverter;

import support.Dependency;
import support.Platform;

import messaging.BinaryMessageHandler;
import messaging.MessageHandler;

import mapmodel.MapElement;
import mapmodel.TileOverlay;
import mapmodel.TileOverlayOptions;
import mapmodel.TileProviderAdapter;

import io.flutter.plugins.googlemaps.HeatmapController;
import io.flutter.plugins.googlemaps.PlatformHeatmap;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import camerainternal.AvailabilityListener;

import compat.AvailabilityCallbackWrapper;
import compat.CameraAccessCompatException;
import compat.CameraManagerParams;
import compat.StateCallbackWrapper;

import runtime.ComponentConfig;
import runtime.ContextComponent;

import factory.Factory;

import core.CaptureUseCase;
import checks.Preconditions;

import capturesession.CaptureHolder;
import capturesession.StateHolder;

import tasks.Continuation;
import tasks.Task;

import functions.Mapper;

import rpc.DirectExecutor;
import rpc.ResultUnwrapper;
import rpc.RpcClient;

import heatmaps.HeatmapBuilder;
import heatmaps.HeatmapProvider;

import maps.MapHandle;

import channels.BasicChannel;
import channels.IncomingReply;

import inject.Provider;

import executors.CameraExecutor;
import executors.Cleanup;

import apiclient.ApiClient;

import threading.Threads;

import operations.PendingOperation;

import config.Settings;

import immutable.ImmutableSeq;
import immutable.ImmutableSeqs;

/**
 * Multi-purpose holder; {@code kind} selects which behaviour an instance has.
 */
public class Camera2Wrapper implements CameraCaptureResult, ResultCallback, Factory, Continuation, BinaryMessageHandler {
    /**
     * First slot; its type depends on kind, for example a TagBundle for capture results, a
     * CameraManager, a Completer, a MessageHandler, a map of heatmap controllers or a
     * SparseIntArray cache.
     */
    public Object primary;
    /**
     * Second slot, paired with primary by role, for example the CaptureResult being read,
     * CameraManagerParams, a Mapper, the BasicChannel or the MapHandle that receives overlays.
     */
    public Object secondary;
    /**
     * Role selector; dispatchResult and onFailure treat 4 and 5 specially and send every other
     * value down the Completer path.
     */
    public int kind;

    public Camera2Wrapper() {
        // Kind 16 makes both slots fresh HashMaps, the layout that addTileOverlays and removeEntry
        // read.
        this(16);
    }

    public Camera2Wrapper(final CaptureResult captureResult) {
        // Kind 1 with an empty TagBundle as primary, so getTagBundle returns an empty bundle while
        // the capture getters read the result from secondary.
        this(TagBundle.emptyBundle(), 1, captureResult);
    }

    /**
     * The kind sits between the two slots here; the other three-argument constructor takes the
     * kind last and the secondary slot first.
     */
    public Camera2Wrapper(final Object first, final int kind, final Object second) {
        this.kind = kind;
        this.primary = first;
        this.secondary = second;
    }

    /**
     * Used by the channel constructor, which puts the BasicChannel in secondary and the
     * MessageHandler in primary under kind 18.
     */
    public Camera2Wrapper(final Object second, final Object first, final int kind) {
        this.kind = kind;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * Kinds 10 and 20 leave both slots null, 16 creates two HashMaps, 19 creates only the primary
     * HashMap, and any other kind gets a ReentrantLock plus an insertion-ordered LinkedHashMap.
     */
    public Camera2Wrapper(final int kind) {
        this.kind = kind;
        if (kind != 10) {
            if (kind != 16) {
                if (kind != 19) {
                    if (kind != 20) {
                        this.primary = new ReentrantLock();
                        this.secondary = new LinkedHashMap<>();
                        return;
                    }
                    return;
                }
                this.primary = new HashMap<>();
                return;
            }
            this.primary = new HashMap<>();
            this.secondary = new HashMap<>();
        }
    }

    @Override
    public TagBundle getTagBundle() {
        return (TagBundle) this.primary;
    }

    @Override
    public AeState getAeState() {
        // A result without the AE state key maps to UNKNOWN, and a value outside the cases below
        // is logged and also reported as UNKNOWN.
        final Integer n = ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AE_STATE);
        if (n == null) {
            return AeState.UNKNOWN;
        }
        switch (n) {
            default: {
                Logger.error("C2CameraCaptureResult", String.format("Undefined ae state: %s", n));
                return AeState.UNKNOWN;
            }
            // Both precapture and searching are reported as SEARCHING, so the caller cannot tell them
            // apart.
            case CaptureResult.CONTROL_AE_STATE_PRECAPTURE:
            case CaptureResult.CONTROL_AE_STATE_SEARCHING: {
                return AeState.SEARCHING;
            }
            case CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED: {
                return AeState.FLASH_REQUIRED;
            }
            case CaptureResult.CONTROL_AE_STATE_LOCKED: {
                return AeState.LOCKED;
            }
            case CaptureResult.CONTROL_AE_STATE_CONVERGED: {
                return AeState.CONVERGED;
            }
            case CaptureResult.CONTROL_AE_STATE_INACTIVE: {
                return AeState.INACTIVE;
            }
        }
    }

    @Override
    public AwbState getAwbState() {
        // A missing key gives UNKNOWN without logging; an unlisted raw value is logged first, and
        // the searching state is reported under the coarser name METERING.
        final Integer n = ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AWB_STATE);
        if (n == null) {
            return AwbState.UNKNOWN;
        }
        switch (n) {
            default: {
                Logger.error("C2CameraCaptureResult", String.format("Undefined awb state: %s", n));
                return AwbState.UNKNOWN;
            }
            case CaptureResult.CONTROL_AWB_STATE_LOCKED: {
                return AwbState.LOCKED;
            }
            case CaptureResult.CONTROL_AWB_STATE_CONVERGED: {
                return AwbState.CONVERGED;
            }
            case CaptureResult.CONTROL_AWB_STATE_SEARCHING: {
                return AwbState.METERING;
            }
            case CaptureResult.CONTROL_AWB_STATE_INACTIVE: {
                return AwbState.INACTIVE;
            }
        }
    }

    @Override
    public void dispatchResult(Object object) {
        // Kind 4 delegates to flushPending, kind 5 applies a deferred mode change, and every other
        // kind completes the Completer in primary with the Mapper in secondary applied to the
        // incoming object.
        switch (kind) {
            case 4: {
                this.flushPending();
                return;
            }
            case 5: {
                final CaptureUseCase useCase = ((CaptureHolder) this.secondary).primary.useCase;
                // The read-and-clear and the comparison with the current mode run under the lock
                // on pendingMode, so a mode stored concurrently is handled either by this pass or
                // by the next one.
                synchronized (useCase.pendingMode) {
                    // getAndSet(null) consumes the pending value, so a second dispatch with
                    // nothing newly stored does nothing.
                    final Integer n = useCase.pendingMode.getAndSet(null);
                    // applyMode runs only when a mode is pending and it differs from getMode(); a
                    // pending value equal to the current mode is simply discarded.
                    if (n != null && n != useCase.getMode()) {
                        useCase.applyMode();
                    }
                    return;
                }

            }
            default: {
                // If the mapper throws anything, including an Error, the completer receives that
                // throwable as its exception instead of a value.
                try {
                    ((Completer) this.primary).set(((Mapper) this.secondary).apply(object));
                } catch (final Throwable e) {
                    ((Completer) this.primary).setException(e);
                }
            }
        }
    }

    public AfMode getAfMode() {
        // Same lookup pattern as the state getters: a missing key gives UNKNOWN silently, an
        // unknown raw value is logged and gives UNKNOWN.
        final Integer n = ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AF_MODE);
        if (n == null) {
            return AfMode.UNKNOWN;
        }
        switch (n) {
            default: {
                Logger.error("C2CameraCaptureResult", String.format("Undefined af mode: %s", n));
                return AfMode.UNKNOWN;
            }
            // Several raw modes fold into each coarse mode: picture and video are continuous, auto and
            // macro manual-auto, off and EDOF off.
            case CaptureResult.CONTROL_AF_MODE_CONTINUOUS_PICTURE:
            case CaptureResult.CONTROL_AF_MODE_CONTINUOUS_VIDEO: {
                return AfMode.ON_CONTINUOUS_AUTO;
            }
            case CaptureResult.CONTROL_AF_MODE_MACRO:
            case CaptureResult.CONTROL_AF_MODE_AUTO: {
                return AfMode.ON_MANUAL_AUTO;
            }
            case CaptureResult.CONTROL_AF_MODE_EDOF:
            case CaptureResult.CONTROL_AF_MODE_OFF: {
                return AfMode.OFF;
            }
        }
    }

    @Override
    public Object get() {
        // Each call asks both providers again and builds a new ContextComponent from the Context
        // and the ComponentConfig they return.
        return new ContextComponent((Context) ((Provider) this.primary).get(), (ComponentConfig) ((Provider) this.secondary).get());
    }

    @Override
    public long getTimestamp() {
        // -1 means the result carried no sensor timestamp, so callers must treat negative values
        // as absent.
        final Long n = ((CaptureResult) this.secondary).get(CaptureResult.SENSOR_TIMESTAMP);
        if (n == null) {
            return -1L;
        }
        return n;
    }

    @Override
    public CaptureResult getCaptureResult() {
        return (CaptureResult) this.secondary;
    }

    @Override
    public AfState getAfState() {
        // Missing key gives UNKNOWN; the two locked states keep their focused or not-focused
        // distinction, while passive results map to the PASSIVE_ variants.
        final Integer n = ((CaptureResult) this.secondary).get(CaptureResult.CONTROL_AF_STATE);
        if (n == null) {
            return AfState.UNKNOWN;
        }
        switch (n) {
            default: {
                Logger.error("C2CameraCaptureResult", String.format("Undefined af state: %s", n));
                return AfState.UNKNOWN;
            }
            case CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED: {
                return AfState.PASSIVE_NOT_FOCUSED;
            }
            case CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED: {
                return AfState.LOCKED_NOT_FOCUSED;
            }
            case CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED: {
                return AfState.LOCKED_FOCUSED;
            }
            // Passive and active scans both count as SCANNING.
            case CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN:
            case CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN: {
                return AfState.SCANNING;
            }
            case CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED: {
                return AfState.PASSIVE_FOCUSED;
            }
            case CaptureResult.CONTROL_AF_STATE_INACTIVE: {
                return AfState.INACTIVE;
            }
        }
    }

    @Override
    public void onMessage(final ByteBuffer byteBuffer, final BinaryReply reply) {
        // Decoding uses the channel's codec, and the handler answers through an IncomingReply
        // built around this wrapper and the platform reply.
        try {
            ((MessageHandler) this.primary).handle(((BasicChannel) this.secondary).codec.decodeMessage(byteBuffer), new IncomingReply(this, reply, 0));
        } catch (final RuntimeException ex) {
            // The log tag is the channel name prefixed with BasicMessageChannel#, so a failure on
            // a channel named maps logs under BasicMessageChannel#maps.
            final StringBuilder sb = new StringBuilder();
            sb.append("BasicMessageChannel#");
            sb.append(((BasicChannel) this.secondary).name);
            Log.e(sb.toString(), "Failed to handle message", ex);
            // Replying null after a RuntimeException means the sender still gets an answer; errors
            // that are not RuntimeExceptions propagate without a reply.
            reply.reply(null);
        }
    }

    public CameraCharacteristics getCameraCharacteristics(final String cameraId) throws CameraAccessCompatException {
        try {
            // The platform CameraAccessException is converted so callers only deal with the compat
            // exception type.
            return ((CameraManager) primary).getCameraCharacteristics(cameraId);
        } catch (final CameraAccessException ex) {
            throw CameraAccessCompatException.from(ex);
        }
    }

    public Set getCameraIdSet() throws CameraAccessCompatException {
        return Collections.emptySet();
    }

    public final void flushPending() {
        // Kind 4 returns at once; any other kind reads the CaptureUseCase through the
        // CaptureHolder in secondary and applies a differing pending mode, as in dispatchResult.
        switch (this.kind) {
            case 4:
                return;
            default: {
                final CaptureUseCase useCase = ((CaptureHolder) this.secondary).primary.useCase;
                synchronized (useCase.pendingMode) {
                    final Integer n = useCase.pendingMode.getAndSet(null);
                    if (n != null && n != useCase.getMode()) {
                        useCase.applyMode();
                    }
                }
            }
        }
    }

    public void openCamera(final String cameraId, final CameraExecutor executor, final CameraDevice.StateCallback stateCallback) throws CameraAccessCompatException {
        // getClass() on each argument throws NullPointerException for a null executor or callback
        // before anything is built.
        executor.getClass();
        stateCallback.getClass();
        // The platform callback is wrapped so that its events go through the given executor; the
        // platform call itself is passed the handler from CameraManagerParams.
        final StateCallbackWrapper wrapper = new StateCallbackWrapper(executor, stateCallback);
        final CameraManagerParams params = (CameraManagerParams) this.secondary;
        try {
            ((CameraManager) primary).openCamera(cameraId, wrapper, params.handler);
        } catch (final CameraAccessException ex) {
            throw new CameraAccessCompatException(ex);
        }
    }

    public void registerCallback(final CameraExecutor executor, final AvailabilityListener listener) {
        final CameraManagerParams params = (CameraManagerParams) this.secondary;
        AvailabilityCallbackWrapper wrapper;
        // The listener-to-wrapper map is shared with unregisterCallback and guarded by its own
        // lock; registering the same listener twice reuses the existing wrapper.
        synchronized (params.callbackWrappers) {
            wrapper = params.callbackWrappers.get(listener);
            if (wrapper == null) {
                wrapper = new AvailabilityCallbackWrapper(executor, listener);
                params.callbackWrappers.put(listener, wrapper);
            }
        }
        ((CameraManager) primary).registerAvailabilityCallback(wrapper, params.handler);
    }

    public void unregisterCallback(final AvailabilityListener listener) {
        AvailabilityCallbackWrapper wrapper = null;
        // A null listener skips the map lookup, leaving wrapper null for the platform call.
        if (listener != null) {
            final CameraManagerParams params = (CameraManagerParams) this.secondary;
            synchronized (params.callbackWrappers) {
                // Removing the entry under the lock means a later registerCallback for the same
                // listener creates a fresh wrapper.
                wrapper = params.callbackWrappers.remove(listener);
            }
        }
        if (wrapper != null) {
            // The removed wrapper is disabled before it is unregistered from the CameraManager.
            wrapper.disable();
        }
        ((CameraManager) primary).unregisterAvailabilityCallback(wrapper);
    }

    public Camera2Wrapper(final Context context, final CameraManagerParams params) {
        this.kind = 3;
        // Kind 3: primary is the system CameraManager obtained from the context, and secondary
        // holds the params whose handler and wrapper map the camera methods use.
        this.primary = context.getSystemService(Context.CAMERA_SERVICE);
        this.secondary = params;
    }

    @Override
    public final void onFailure(final Throwable e) {
        // Kind 4 releases resources, kind 5 does not return normally, and other kinds fail the
        // Completer in primary with the given throwable.
        switch (kind) {
            case 4: {
                Threads.check();
                // Both the object in primary and the operation's resource are released, and the
                // field is then cleared so the operation no longer refers to the released
                // resource.
                Cleanup.release(this.primary);
                final PendingOperation operation = (PendingOperation) this.secondary;
                Cleanup.release(operation.resource);
                operation.resource = null;
                return;
            }
            case 5: {
                ((CallbackTarget) this.primary).getClass();
                throw null;
            }
            default: {
                ((Completer) this.primary).setException(e);
            }
        }
    }

    @Override
    public final Object handleBundleResult(Task task) {
        // Primary must be the RpcClient and secondary the request bundle to re-send; getClass()
        // makes a null client throw at once.
        final RpcClient client = (RpcClient) this.primary;
        final Bundle bundle = (Bundle) this.secondary;
        client.getClass();
        if (task.isSuccessful()) {
            final Bundle bundle2 = (Bundle) task.getResult();
            // Only a successful task whose result bundle contains the messenger key is replaced by
            // a second send of the same request, unwrapped on the calling thread; otherwise the
            // original task is returned unchanged.
            if (bundle2 != null && bundle2.containsKey("google.messenger")) {
                task = client.send(bundle).continueWithTask(DirectExecutor.INSTANCE, ResultUnwrapper.INSTANCE);
            }
        }
        return task;
    }

    public final void addTileOverlays(final List list) {
        // Heatmaps without a json map are skipped, while the others are parsed, built into a tile
        // provider and added to the map in list order.
        for (final PlatformHeatmap heatmap : (List<PlatformHeatmap>) list) {
            final Map json = heatmap.json;
            if (json == null) {
                continue;
            }
            final PlatformAdapter adapter = new PlatformAdapter(24);
            // parseOptions fills the builder held by the adapter and returns the heatmap id, which
            // becomes the key in the controller map.
            final String id = MapConverter.parseOptions(json, adapter);
            final HeatmapBuilder builder = (HeatmapBuilder) adapter.target;
            if (builder.data == null) {
                // Throwing here stops the loop, so heatmaps earlier in the list remain added and
                // later ones are not processed.
                throw new IllegalStateException("No input data: you must use either .data or .weightedData before building");
            }
            final HeatmapProvider provider = new HeatmapProvider();
            provider.data = builder.data;
            final int radius = builder.radius;
            provider.radius = radius;
            provider.gradient = builder.gradient;
            provider.opacity = builder.opacity;
            provider.maxIntensity = builder.maxIntensity;
            // The kernel takes the radius and a third of it, for example radius 20 gives 20 and
            // 6.67.
            provider.kernel = HeatmapProvider.buildKernel(radius, radius / 3.0);
            provider.setGradient(provider.gradient);
            provider.setData(provider.data);
            final MapHandle map = (MapHandle) this.secondary;
            final TileOverlayOptions options = new TileOverlayOptions();
            options.tileProvider = new TileProviderAdapter(provider);
            final TileOverlay overlay = map.addTileOverlay(options);
            ((Map) this.primary).put(id, new HeatmapController(provider, overlay));
        }
    }

    /**
     * Removes the element and the mapping of its id.
     */
    public final void removeEntry(MapElement value) {
        // Secondary maps each element to its id, and primary maps that id to its entry; a missing
        // element gives a null key, so only a null-keyed entry could be removed from primary.
        Object key = ((Map) this.secondary).get(value);
        ((Map)this.secondary).remove(value);
        ((Map)this.primary).remove(key);
    }

    public Camera2Wrapper(final Settings settings) {
        this.kind = 0;
        // Kind 0 pairs the settings with an empty immutable sequence in secondary.
        final ImmutableSeq empty = ImmutableSeqs.empty();
        this.primary = settings;
        this.secondary = empty;
    }

    public Camera2Wrapper(final Dependency dependency) {
        this.kind = 15;
        // Kind 15 gives each instance its own StateHolder, and platform initialization is
        // requested during construction.
        this.secondary = new StateHolder();
        this.primary = dependency;
        Platform.ensureInitialized();
    }

    public Camera2Wrapper(final BasicChannel channel, final MessageHandler handler) {
        this(channel, handler, 18);
    }

    public Camera2Wrapper(final ServicesAvailability availability) {
        this.kind = 14;
        // Kind 14 starts with an empty cache mapping minimum version to availability result, and a
        // null availability checker is rejected by the precondition check.
        this.primary = new SparseIntArray();
        Preconditions.checkNotNull(availability);
        this.secondary = availability;
    }

    public final int resolveAvailability(final Context context, final ApiClient client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        final int minApkVersion = client.getMinApkVersion();
        int result;
        // SparseIntArray.get returns -1 for an absent key, so -1 marks a cache miss, and a cached
        // -1 is also treated as a miss and looked up again.
        if ((result = ((SparseIntArray)this.primary).get(minApkVersion, -1)) == -1) {
            result = 0;
            int i = 0;
            // A higher required version that is already available means this one is too.
            while (true) {
                if (i >= ((SparseIntArray)this.primary).size()) {
                    result = -1;
                    break;
                }
                final int key = ((SparseIntArray)this.primary).keyAt(i);
                // Example: the cache holds 12 mapped to 0 and 10 is asked for; key 12 is higher
                // and stored 0, so the loop breaks with result 0 and checkAvailability is skipped.
                if (key > minApkVersion && ((SparseIntArray)this.primary).get(key) == 0) {
                    break;
                }
                ++i;
            }
            if (result == -1) {
                // Only when no higher cached version reported 0 is the checker called for this
                // exact version.
                result = ((ServicesAvailability)this.secondary).checkAvailability(context, minApkVersion);
            }
            ((SparseIntArray)this.primary).put(minApkVersion, result);
        }
        return result;
    }

    public final void clearCache() {
        ((SparseIntArray)this.primary).clear();
    }
}
