/*
 * Adapts a single untyped target object to many unrelated interfaces: every instance method casts
 * target to the type it expects. An instance therefore works only through the methods that match
 * what its constructor stored, and other calls throw ClassCastException. The constructors choose
 * the target: an options bundle that is validated and filled in, a heatmap builder with defaults,
 * app-id shared preferences that are cleared after a restore, a context, a database, or an
 * arbitrary value. Static helpers match package signatures against the known certificates, and
 * initialize creates the shared instance once.
 */
package app.play.services;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.hardware.camera2.CameraAccessException;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.view.HapticFeedbackConstants;
import android.view.MenuItem;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.work.impl.WorkDatabase;

import app.util.AppLogger;

import binder.BaseProxy;
import base.ParcelWriter;

import boundary.BoundaryCaster;

import builders.ConfigBuilder;

import camera2.CameraImpl;
import camera2.CameraInternalState;
import camera2.CameraTask;
import camera2.OptionCallback;

import channels.ClipboardFormat;
import channels.HapticType;
import channels.SoundKind;
import channels.SystemOverlay;
import channels.SystemUiMode;

import clients.ServiceClient;
import clients.ServiceProxy;

import compat.ContextHelper;
import compat.ContextLock;

import concurrent.Completer;
import concurrent.CompleterResolver;

import core.CoreUtils;
import core.StateError;
import core.TargetUseCase;

import fontdata.FontEntry;

import fonts.FontStyleReader;

import futures.ChainedFuture;
import futures.ResultCallback;

import gradient.ColorGradient;

import heatmaps.HeatmapBuilder;
import heatmaps.HeatmapDefaults;

import helpers.Checks;
import helpers.ConfigHelpers;
import helpers.TaskExecutor;

import internal.BaseClient;
import internal.RequestData;

import io.flutter.plugin.platform.PlatformPlugin;
import io.flutter.plugins.googlemaps.HeatmapOptionsSink;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

import menus.MenuCallback;
import menus.MenuModel;

import menuwidget.MenuItemClickHandler;
import menuwidget.ToolbarMenuListener;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import privacy.PrivacySetting;

import quirkitems.DeviceQuirk;

import quirks.QuirkSet;

import remote.RemoteCall;

import settings.DefaultSetting;
import settings.SettingValue;

import targets.TargetOptions;

import tasks.TaskCompletion;

import webkit.ProviderFactory;

public class PlatformAdapter
        implements MenuCallback, ResultCallback, ReadableConfig, UseCaseConfig.Builder, CompleterResolver, FontStyleReader, ConfigBuilder, RemoteCall, HeatmapOptionsSink, ProviderFactory  {

    /**
     * The one object all instance methods cast and act on; its type is fixed by whichever
     * constructor ran.
     */
    public Object target;

    /**
     * Set only inside initialize, under the class lock, and never replaced once it is set.
     */
    public static PlatformAdapter instance;

    /**
     * kind 7 builds a target config from MutableOptionsBundle.create(), 13 an empty HashMap, 24 a heatmap builder with
     * defaults; any other kind stores DefaultSetting.DEFAULT.
     */
    public PlatformAdapter(int kind) {
        switch (kind) {
            case 7:
                applyTargetConfig(MutableOptionsBundle.create());
                break;
            case 13:
                this.target = new HashMap<>();
                break;
            case 24: {
                HeatmapBuilder config = new HeatmapBuilder();
                // These defaults lie inside the bounds that setRadius (10 to 50) and setOpacity (0
                // to 1) check.
                config.radius = 20;
                config.gradient = HeatmapDefaults.DEFAULT_GRADIENT;
                config.opacity = 0.7;
                // A maxIntensity of 0.0 is stored as-is; setMaxIntensity can overwrite it later.
                config.maxIntensity = 0.0;
                this.target = config;
                break;
            }
            default:
                this.target = DefaultSetting.DEFAULT;
                break;
        }
    }

    public static void initialize(final Context context) {
        // The null check comes first, and the synchronized block means concurrent first calls run
        // CertificateRegistry.init and create the instance only once.
        CoreUtils.requireNonNull(context);
        synchronized (PlatformAdapter.class) {
            if (instance == null) {
                CertificateRegistry.init(context);
                // Kind 0 is not 19, so this instance's target is the application context.
                instance = new PlatformAdapter(context, 0);
            }
        }
    }

    /**
     * Returns true only when the package has exactly one signature and it matches an allowed
     * certificate. Example: com.google.android.gms without the system flags is checked against
     * certificates[0] alone, while any other package name is checked against both certificates.
     */
    public static final boolean isTrustedPackage(final PackageInfo packageInfo) {
        if (packageInfo == null) {
            return false;
        }

        final boolean isPlayPackage =
                "com.android.vending".equals(packageInfo.packageName)
                        || "com.google.android.gms".equals(packageInfo.packageName);
        final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        // Play packages accept every known certificate only when installed as system apps (flags 0x81)
        final boolean acceptAllCertificates =
                !isPlayPackage
                        || (applicationInfo != null && (applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0);

        // A null signatures array yields false before any matching is attempted.
        return packageInfo != null
                && packageInfo.signatures != null
                &&  (acceptAllCertificates
                ? matchSignature(packageInfo, KnownCertificates.certificates)
                : matchSignature(packageInfo, KnownCertificates.certificates[0])) != null;
    }

    public static final GoogleCertificate matchSignature(
            final PackageInfo packageInfo, final GoogleCertificate... signatures) {
        if (packageInfo.signatures == null) {
            return null;
        }

        // A package signed by several signers is rejected outright rather than matched per
        // signature.
        if (packageInfo.signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }

        // A signature under 25 bytes does not throw: copyOfRange pads its hash prefix with zeros,
        // so it just fails to match.
        GoogleCertificate rawCertificate =
                new ByteArrayCertificate(packageInfo.signatures[0].toByteArray());
        // Candidates are tried in array order, and the first one equal to the package signature is
        // returned; equality compares the prefix hash and then the full bytes.
        for (int i = 0; i < signatures.length; i++) {
            if (signatures[i].equals(rawCertificate)) {
                return signatures[i];
            }
        }
        return null;
    }

    @Override
    public final int getIntValue(final Object font) {
        return ((FontEntry) font).weight;
    }

    @Override
    public final boolean getBoolValue(final Object font) {
        return ((FontEntry) font).italic;

    }

    @Override
    public final Object retrieveOption(final Config.Option option) {
        // The Config read methods delegate to ConfigHelpers and pass this adapter as the config.
        return ConfigHelpers.retrieveOption(this, option);
    }

    @Override
    public final Set listOptions() {
        return ConfigHelpers.listOptions(this);
    }

    @Override
    public final void setData(final ArrayList points) {
        ((HeatmapBuilder) target).data = points; if (points.isEmpty()) { throw new IllegalArgumentException("No input points.");}
    }

    @Override
    public final Config getConfig() {
        return ((Config) target);
    }

    @Override
    public final void onCameraError(final Throwable error) {
        // A closed surface is handled on its own path and never touches the camera state.
        boolean isSurfaceError = error instanceof DeferrableSurface.SurfaceClosedException;
        SessionConfig sessionConfig = null;
        if (isSurfaceError) {
            CameraImpl camera = (CameraImpl) target;
            DeferrableSurface surface = ((DeferrableSurface.SurfaceClosedException) error).getDeferrableSurface();
            // Only the first attached session config whose surfaces include the closed surface is
            // used.
            for (SessionConfig candidate : camera.attachState.getAttachedSessionConfigs()) {
                if (candidate.getSurfaces().contains(surface)) {
                    sessionConfig = candidate;
                    break;
                }
            }
            if (sessionConfig != null) {
                TaskExecutor executor = CoreUtils.mainThreadExecutor();
                List<SessionConfig.ErrorListener> errorListeners = sessionConfig.getErrorListeners();
                // Only the first error listener of the session is passed to the close task; a
                // session with no error listeners posts nothing.
                if (!errorListeners.isEmpty()) {
                    SessionConfig.ErrorListener firstListener = errorListeners.get(0);
                    camera.debugLog("Posting surface closed", new Throwable());
                    // The task is posted to the executor from CoreUtils.mainThreadExecutor rather
                    // than run inline, and it carries the first listener, the code 7 and the
                    // session.
                    executor.execute(new CameraTask(firstListener, 7, sessionConfig));
                }
            }
            // A surface error returns here, even when no matching session was found.
            return;
        }
        // Cancellation is only logged, with no state change.
        if (error instanceof CancellationException) {
            ((CameraImpl) target).debugLog("Unable to configure camera cancelled", null);
            return;
        }
        CameraInternalState state = ((CameraImpl) target).state;
        CameraInternalState opened = CameraInternalState.OPENED;
        // Only a camera in OPENED state gets a StateError with code 4; in other states the error
        // is only logged, or not at all.
        if (state == opened) {
            ((CameraImpl) target).updateState(opened, new StateError(4, error), true);
        }

        // Only camera-access and timeout errors produce a log line here; other error types pass
        // without one.
        if (error instanceof CameraAccessException) {
            ((CameraImpl) target)
                    .debugLog("Unable to configure camera due to " + error.getMessage(), null);
        } else if (error instanceof TimeoutException) {
            AppLogger.log(
                    "Camera2CameraImpl",
                    "Unable to configure camera " + ((CameraImpl) target).cameraInfo.cameraId + ", timeout!");
        }
    }

    @Override
    public final void onOpened(final Object result) {
        CameraImpl camera = (CameraImpl) target;
        // The result is ignored; the camera moves from OPENED to CONFIGURED only when its session
        // tracker mode is 2.
        if (camera.sessionTracker.mode == 2 && camera.state == CameraInternalState.OPENED) {
            ((CameraImpl) target).setState(CameraInternalState.CONFIGURED);
        }
    }

    @Override
    public final Set getPriorities(final Config.Option option) {
        return ConfigHelpers.getPriorities(this, option);
    }

    @Override
    public final String setResult(final Completer completer) {
        // The completer may be set once: a second call fails the state check because the field is
        // no longer null. The returned string names the chained future for diagnostics.
        Checks.checkState("The result can only set once!", ((ChainedFuture) target).completer == null);
        ((ChainedFuture) target).completer = completer;
        return "FutureChain[" + ((ChainedFuture) target) + "]";
    }

    @Override
    public final Config.OptionPriority getOptionPriority(final Config.Option option) {
        return ConfigHelpers.getPriority(this, option);
    }

    @Override
    public final void setMaxIntensity(final double maxIntensity) {
        ((HeatmapBuilder) target).maxIntensity = maxIntensity;
    }

    @Override
    public final Object retrieveOption(final Config.Option option, final Object defaultValue) {
        return ConfigHelpers.retrieveOptionOrDefault(this, option, defaultValue);
    }

    @Override
    public final void findOptions(final OptionCallback callback) {
        ConfigHelpers.findOptions(this, callback);
    }

    @Override
    public final void setGradient(final ColorGradient gradient) {
        ((HeatmapBuilder) target).gradient = gradient;
    }

    @Override
    public final MutableConfig getMutableConfig() {
        return ((MutableOptionsBundle) target);
    }

    @Override
    public final Object retrieveOptionWithPriority(final Config.Option option, final Config.OptionPriority priority) {
        return ConfigHelpers.retrieveOptionWithPriority(this, option, priority);
    }

    @Override
    public final void setRadius(final int radius) {
        ((HeatmapBuilder) target).radius = radius; if (radius < 10 || radius > 50) { throw new IllegalArgumentException("Radius not within bounds.");}
    }

    @Override
    public final boolean onMenuItemSelected(final MenuItem item) {
        // Each menu provider of the listener's owner is asked in order, and the first one that
        // handles the item stops the loop. The result is false when no click handler is set or no
        // provider handles the item.
        MenuItemClickHandler clickHandler = ((ActionMenuView) target).onMenuItemClickListener;
        if (clickHandler != null) {
            ToolbarMenuListener listener = (ToolbarMenuListener) clickHandler;
            Iterator<MenuCallback> iterator = listener.owner.menuHostHelper.menuProviders.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().onMenuItemSelected(item)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void addListener(final MenuModel menu) {
        // The menu is forwarded only when a builder callback is set; otherwise the call does
        // nothing.
        MenuCallback callback = ((ActionMenuView) target).menuBuilderCallback;
        if (callback != null) {
            callback.addListener(menu);
        }
    }

    @Override
    public final void setOpacity(final double opacity) {
        ((HeatmapBuilder) target).opacity = opacity; if (opacity < 0.0 || opacity > 1.0) { throw new IllegalArgumentException("Opacity must be in range [0, 1]");}
    }

    @Override
    public final UseCaseConfig getUseCaseConfig() {
        // Builds the use-case config from an OptionsBundle made from the mutable target bundle.
        return new UseCaseConfig(OptionsBundle.from(((MutableOptionsBundle) target)));
    }

    public PlatformAdapter(final WorkDatabase workDatabase) {
        this.target = workDatabase;
    }

    public PlatformAdapter(MutableOptionsBundle config) {
        applyTargetConfig(config);
    }

    /**
     * Stores the bundle as target, requires its target class to be unset or TargetUseCase, then
     * writes the class, a name when none exists, and the mirror mode. Missing options show up as
     * IllegalArgumentException and are read as null.
     */
    private void applyTargetConfig(MutableOptionsBundle config) {
        this.target = config;
        Config.Option classOption = TargetOptions.TARGET_CLASS;
        Object targetName = null;
        Object configured = null;
        // retrieveOption throws IllegalArgumentException for a missing option, which here just means "not set".
        try {
            configured = config.retrieveOption(classOption);
        } catch (IllegalArgumentException e) {
            // option not set
        }
        Class clazz = (Class) configured;
        // A target class of any other type stops the setup, before any option has been written.
        if (clazz != null && !clazz.equals(TargetUseCase.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + clazz);
        }
        ((MutableOptionsBundle) target).insertOption(TargetOptions.TARGET_CLASS, TargetUseCase.class);

        OptionsBundle mConfig = ((MutableOptionsBundle) target);
        Config.Option nameOption = TargetOptions.TARGET_NAME;
        try {
            targetName = mConfig.retrieveOption(nameOption);
        } catch (IllegalArgumentException e) {
            // option not set
        }
        // Only a missing name is generated: the canonical name of TargetUseCase, a hyphen and a
        // random UUID, so two bundles get different names.
        if (targetName == null) {
            String uniquePerClass = TargetUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
            ((MutableOptionsBundle) target).insertOption(TargetOptions.TARGET_NAME, uniquePerClass);
        }

        // Mirror mode 2 is inserted in every case, after the target checks.
        config.insertOption(ImageOutputConfig.OPTION_MIRROR_MODE, 2);
    }

    @Override
    public final void transact(final BaseClient client, final Object taskSource) {
        // The request is written into a parcel from the service proxy and sent as transaction code
        // 1, and the task is completed with null.
        try {
            RequestData service = ((RequestData) target);
            BaseClient stub = ((ServiceClient) client);
            TaskCompletion completion = (TaskCompletion) taskSource;
            BaseProxy proxy = (ServiceProxy) stub.getService();
            Parcel parcel = proxy.obtainData();
            ParcelWriter.write(parcel, service);
            try {
                // FLAG_ONEWAY makes this a one-way call, so no reply parcel is passed. The parcel is
                // recycled even if the call fails.
                proxy.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
            } finally {
                parcel.recycle();
            }
            // The task completes when the one-way call returns, not when the remote side has
            // handled it.
            completion.setResult(null);
        } catch (Throwable th) {
            // Every throwable, checked or not, is rethrown unchanged through rethrowUnchecked.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final boolean containsOption(final Config.Option option) {
        return ConfigHelpers.containsOption(this, option);
    }

    @Override
    public final String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    public final PrivacySetting createSettings() {
        // The settings object is created with 1, and the target becomes its setting value.
        PrivacySetting privacySetting = new PrivacySetting(1);
        privacySetting.setting = (SettingValue) target;
        return privacySetting;
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        // The provider's statics and converter objects are each passed through BoundaryCaster.cast
        // with their interface class.
        return (StaticsBoundaryInterface) BoundaryCaster.cast(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) BoundaryCaster.cast(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) target).getWebkitToCompatConverter());
    }

    public final long readUnsignedInt() {
        // Reads four bytes in the buffer's byte order and masks the sign away: a stored -1 becomes
        // 4294967295, so the result always lies between 0 and 4294967295.
        return ((ByteBuffer) target).getInt() & 4294967295L;
    }

    public final void skipBytes(final int count) {
        ((Buffer) target).position(((ByteBuffer) target).position() + count);
    }

    /**
     * Both preference methods synchronize on this adapter, so the emptiness check and the clear do
     * not interleave with each other.
     */
    public final synchronized boolean isPreferencesEmpty() {
        return ((SharedPreferences) target).getAll().isEmpty();
    }

    public final synchronized void clearPreferences() {
        ((SharedPreferences) target).edit().clear().commit();
    }

    public final CharSequence readClipboardText(final ClipboardFormat format) {
        final Activity activity = ((PlatformPlugin) target).activity;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence charSequence = null;
        // An empty clipboard returns null without reading anything.
        if (clipboard.hasPrimaryClip()) {
            try {
                ClipData clip = clipboard.getPrimaryClip();
                // A null format counts as plain text; any other format returns null.
                if (clip == null || format != null && format != ClipboardFormat.PLAIN_TEXT) {
                    return null;
                }
                // Only the first clip item is read.
                ClipData.Item item = clip.getItemAt(0);
                charSequence = item.getText();
                if (charSequence != null) {
                    return charSequence;
                }
                // When the item has no text, its URI is used instead, but only a content URI.
                Uri uri = item.getUri();
                if (uri == null) {
                    Log.w("PlatformPlugin", "Clipboard item contained no textual content nor a URI to retrieve it from.");
                    return null;
                }
                String scheme = uri.getScheme();
                if (!scheme.equals("content")) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("Clipboard item contains a Uri with scheme '");
                    builder.append(scheme);
                    builder.append("'");
                    builder.append("that is unhandled.");
                    Log.w("PlatformPlugin", builder.toString());
                    return null;
                }
                AssetFileDescriptor afd = activity.getContentResolver().openTypedAssetFileDescriptor(uri, "text/*", null);
                charSequence = item.coerceToText(activity);
                if (afd == null) {
                    return charSequence;
                }
                afd.close();
                return charSequence;
            } catch (SecurityException e) {
                Log.w("PlatformPlugin", "Attempted to get clipboard data that requires additional permission(s).\nSee the exception details for which permission(s) are required, and consider adding them to your Android Manifest as described in:\nhttps://developer.android.com/guide/topics/permissions/overview", e);
                return null;
            } catch (FileNotFoundException e) {
                Log.w("PlatformPlugin", "Clipboard text was unable to be received from content URI.");
                return null;
            } catch (IOException e) {
                // the text was already read; only closing the descriptor failed
                Log.w("PlatformPlugin", "Failed to close AssetFileDescriptor while trying to read text from URI.", e);
                return charSequence;
            }
        }
        return null;
    }

    public final void playClickSound(final SoundKind sound) {
        PlatformPlugin plugin = ((PlatformPlugin) target);
        // Only the CLICK kind plays a sound; other kinds do nothing.
        if (sound == SoundKind.CLICK) {
            plugin.activity.getWindow().getDecorView().playSoundEffect(SoundEffectConstants.CLICK);
        }
    }

    public final void setSystemUiFlags(final ArrayList overlays) {
        PlatformPlugin plugin = ((PlatformPlugin) target);
        int flags;
        // An empty overlay list keeps 5894, and a non-empty one starts from 1798. Each listed
        // overlay then clears its bits, and a repeated entry changes nothing more.
        if (overlays.size() == 0) {
            flags = 5894;
        } else {
            flags = 1798;
        }
        for (int i = 0; i < overlays.size(); i++) {
            SystemOverlay overlay = (SystemOverlay) overlays.get(i);
            switch (overlay) {
                case TOP_OVERLAYS:
                    // clear the fullscreen flag so the status bar shows
                    flags &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                    break;
                case BOTTOM_OVERLAYS:
                    // clear the hide-navigation flags so the navigation bar shows
                    flags &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                    break;
                default:
                    break;
            }
        }
        plugin.enabledOverlays = flags;
        // The computed flags are stored on the plugin before it is told to reapply them.
        plugin.updateSystemUiOverlays();
    }

    public final void setImmersiveMode(final SystemUiMode mode) {
        PlatformPlugin plugin = ((PlatformPlugin) target);
        int flags;
        if (mode == SystemUiMode.LEAN_BACK) {
            flags = 1798;
        } else if (mode == SystemUiMode.IMMERSIVE) {
            flags = 3846;
        } else if (mode == SystemUiMode.IMMERSIVE_STICKY) {
            flags = 5894;
        } else {
            // EDGE_TO_EDGE applies only on Android Q or later; below that, and for any unlisted
            // mode, nothing changes.
            if (mode != SystemUiMode.EDGE_TO_EDGE || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return;
            }
            flags = 1792;
        }
        plugin.enabledOverlays = flags;
        plugin.updateSystemUiOverlays();
    }

    public PlatformAdapter(final Object value) {
        super();
        this.target = value;
    }

    public PlatformAdapter(final QuirkSet quirks) {
        super();
        // The target is whatever the quirk set returns for DeviceQuirk.class.
        this.target = quirks.get(DeviceQuirk.class);
    }

    public PlatformAdapter() {
    }

    public PlatformAdapter(final Context context, final int kind) {
        // Every kind except 19 simply stores the application context.
        if (kind != 19) {
            this.target = context.getApplicationContext();
            return;
        }
        this.target = context.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE);
        Object lock = ContextLock.LOCK;
        File noBackupDir = ContextHelper.getNoBackupFilesDir(context);
        File marker = new File(noBackupDir, "com.google.android.gms.appid-no-backup");
        // The marker lives in the no-backup directory, which Android excludes from backups. So
        // when restored preferences exist but the marker does not, creating the marker triggers
        // one clear. If createNewFile returns false, nothing is cleared.
        if (!marker.exists()) {
            try {
                if (marker.createNewFile() && !isPreferencesEmpty()) {
                    Log.i("FirebaseMessaging", "App restored, clearing state");
                    clearPreferences();
                }
            } catch (IOException e) {
                // A failure to create the marker is logged only when debug logging is enabled, and
                // the preferences are kept.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                }
            }
        }
    }

    public final void performHaptic(final HapticType type) {
        View decorView = ((PlatformPlugin) target).activity.getWindow().getDecorView();
        int feedback;
        switch (type) {
            case STANDARD:
                feedback = HapticFeedbackConstants.LONG_PRESS;
                break;
            case LIGHT_IMPACT:
                feedback = HapticFeedbackConstants.VIRTUAL_KEY;
                break;
            case MEDIUM_IMPACT:
                feedback = HapticFeedbackConstants.KEYBOARD_TAP;
                break;
            case HEAVY_IMPACT:
                // HEAVY_IMPACT gives feedback only on Android M or later; below that, the method
                // returns without feedback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    feedback = HapticFeedbackConstants.CONTEXT_CLICK;
                    break;
                }
                return;
            case SELECTION_CLICK:
                feedback = HapticFeedbackConstants.CLOCK_TICK;
                break;
            default:
                return;
        }
        decorView.performHapticFeedback(feedback);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any throwable passes through as it is. Callers
        // write throw on the call, and T is inferred as unchecked there, so no throws clause is
        // needed.
        throw (T) thrown;
    }
}
