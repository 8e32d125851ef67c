/*
 * Lets the user fix a bad Play services status in two ways: a notification, and a PendingIntent
 * that opens the screen where the fix is made. The intent from createResolution can serve as the
 * notification's content intent, so a tap opens that screen.
 */
package app.play.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/** Availability plus a notification that leads the user to fix it. */
public class ApiAvailability extends ServicesAvailability {

    public void showNotification(Context context, int status, PendingIntent intent) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification.Builder builder;
        // From API 26 a notification must name a channel, so the channel is created first and the
        // builder uses PACKAGE as its id.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(PACKAGE, "Play services", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, PACKAGE);
        } else {
            builder = new Notification.Builder(context);
        }
        // Status 3 gives "Enable" and 1 gives "Install"; any other status, such as 2 or 9, gives
        // "Update".
        String action = status == 3 ? "Enable" : status == 1 ? "Install" : "Update";
        // A fixed tag and id make a later call replace the shown notification rather than add a
        // second one. Auto-cancel removes it once tapped.
        manager.notify(PACKAGE, 1, builder.setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(action + " Play services").setContentIntent(intent)
                .setAutoCancel(true).build());
    }

    /** Opens the app's settings for a disabled package (3), else its store page; tag is not used. */
    public PendingIntent createResolution(Context context, int status, int requestCode, String tag) {
        Intent intent = status == 3
                ? new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + PACKAGE))
                : new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
        // The activity can be started from a context outside any task, so it gets a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 31 a PendingIntent must state whether it is mutable; this one is immutable.
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
    }
}
