/*
 * Tests PlatformAdapter and Camera2Wrapper wrapped around service-call objects: a one-way binder
 * transaction completing a task, resending a request over a messenger when the first reply asks
 * for it, one-time completer attachment to a chained future, app id preferences cleared unless a
 * no-backup marker file exists, default privacy settings, and unsigned reads from a byte buffer.
 * Messenger replies arrive on the main looper, so the helpers idle it before any result is read.
 */
package app.play.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import camera2.capture.Camera2Wrapper;
import clients.ServiceClient;
import concurrent.Completer;
import futures.ChainedFuture;
import hosts.MessengerHost;
import hosts.ServiceBinder;
import internal.RequestData;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.CompletionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import privacy.PrivacySetting;
import rpc.RpcClient;
import settings.DefaultSetting;
import settings.SettingValue;
import tasks.Task;
import tasks.TaskCompletion;

@RunWith(RobolectricTestRunner.class)
public class ServiceCallsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs Camera2Wrapper's continuation on a first reply, with a fresh RpcClient to a
     * MessengerHost, then idles the main looper so that the reply to any resent request arrives
     * before the returned task is read.
     */
    private Object resend(Bundle request, Task first) {
        RpcClient rpc = new RpcClient(new Messenger(new MessengerHost()));
        Object next = new Camera2Wrapper(rpc, 0, request).handleBundleResult(first);
        shadowOf(Looper.getMainLooper()).idle();
        return next;
    }

    /**
     * A task already completed with the given result.
     */
    private static Task done(Object result) {
        TaskCompletion c = new TaskCompletion();
        c.setResult(result);
        return c.task;
    }

    @Test
    public void transactSendsOneWayThenCompletes() {
        ServiceBinder host = new ServiceBinder();
        TaskCompletion c = new TaskCompletion();
        new PlatformAdapter((Object) new RequestData("ping")).transact(new ServiceClient(host), c);
        assertEquals("ping", host.received);
        assertTrue(c.task.isSuccessful());
        Binder down = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel d, Parcel r, int f) throws RemoteException {
                throw new RemoteException("down");
            }
        };
        TaskCompletion never = new TaskCompletion();
        assertThrows(RemoteException.class,
                () -> new PlatformAdapter((Object) new RequestData("x")).transact(new ServiceClient(down), never));
        assertFalse(never.task.isSuccessful());
    }

    @Test
    public void messengerReplySendsBundleAgain() {
        Bundle reply = new Bundle();
        reply.putBoolean("google.messenger", true);
        Bundle request = new Bundle();
        request.putString("k", "v");
        assertEquals("v", ((Bundle) ((Task) resend(request, done(reply))).getResult()).getString("k"));
        request.putString("error", "bad"); // the host echoes it: ResultUnwrapper fails the task
        Task failed = (Task) resend(request, done(reply));
        assertFalse(failed.isSuccessful());
        // getResult wraps the failure in CompletionException, as join does, with the IOException
        // as its cause.
        assertTrue(assertThrows(CompletionException.class, failed::getResult).getCause() instanceof IOException);
    }

    @Test
    public void failedOrPlainFirstReplyComesBackUnchanged() {
        TaskCompletion failed = new TaskCompletion();
        failed.setException(new IOException("no reply"));
        assertSame(failed.task, resend(new Bundle(), failed.task));
        Task plain = done(new Bundle());
        assertSame(plain, resend(new Bundle(), plain));
    }

    @Test
    public void setResultAttachesCompleter() {
        ChainedFuture f = new ChainedFuture();
        Completer c = new Completer();
        assertEquals("FutureChain[" + f + "]", new PlatformAdapter((Object) f).setResult(c));
        assertSame(c, f.completer);
    }

    @Test
    public void secondSetResultFails() {
        ChainedFuture f = new ChainedFuture();
        PlatformAdapter a = new PlatformAdapter((Object) f);
        Completer c = new Completer();
        a.setResult(c);
        assertEquals("The result can only set once!",
                assertThrows(IllegalStateException.class, () -> a.setResult(new Completer())).getMessage());
        assertSame(c, f.completer);
    }

    /**
     * Opens the app id preference file and commits one entry synchronously, so a new adapter sees
     * it at once.
     */
    private SharedPreferences filledPrefs() {
        SharedPreferences p = ctx.getSharedPreferences("com.google.android.gms.appid", 0);
        p.edit().putString("id", "1").commit();
        return p;
    }

    @Test
    public void appIdPreferencesKeptWithMarker() throws Exception {
        SharedPreferences p = filledPrefs();
        new File(ctx.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        assertFalse(new PlatformAdapter(ctx, 19).isPreferencesEmpty());
        assertEquals("1", p.getString("id", null));
    }

    @Test
    public void restoreClearsOnlyFilledPreferences() {
        File marker = new File(ctx.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup");
        assertTrue(new PlatformAdapter(ctx, 19).isPreferencesEmpty());
        assertTrue(marker.exists());
        assertTrue(marker.delete());
        SharedPreferences p = filledPrefs();
        new PlatformAdapter(ctx, 19);
        assertTrue(marker.exists());
        assertNull(p.getString("id", null));
    }

    @Test
    public void createSettingsWrapsHeldValue() {
        PrivacySetting d = new PlatformAdapter(0).createSettings();
        assertEquals(1, d.version);
        assertSame(DefaultSetting.DEFAULT, d.setting);
        SettingValue own = new SettingValue() {};
        assertSame(own, new PlatformAdapter((Object) own).createSettings().setting);
    }

    @Test
    public void readUnsignedIntAndSkipBytes() {
        ByteBuffer b = ByteBuffer.wrap(new byte[] {-1, -1, -1, -1, 0, 0, 0, 7});
        PlatformAdapter a = new PlatformAdapter((Object) b);
        assertEquals(4294967295L, a.readUnsignedInt());
        a.skipBytes(-2);
        assertEquals(2, b.position());
        a.skipBytes(2);
        assertEquals(7L, a.readUnsignedInt());
        assertThrows(IllegalArgumentException.class, () -> a.skipBytes(1));
        assertEquals(8, b.position());
    }
}
