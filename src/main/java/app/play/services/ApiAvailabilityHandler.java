/*
 * Handles one message code by checking Play services availability for the stored application
 * context and, for some statuses, posting a notification built from a resolution. Any other
 * message code is logged as a warning and ignored.
 */
package app.play.services;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import base.BaseHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ApiAvailabilityHandler extends BaseHandler {
    public final ApiAvailability apiAvailability;
    public final Context appContext;

    public ApiAvailabilityHandler(final ApiAvailability availability, final Context context) {
        // Binds to the calling thread's looper, or to the main looper when the calling thread has
        // none.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.apiAvailability = availability;
        // Keeps the application context rather than the passed one, so the handler does not hold
        // on to the caller's context.
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(final Message message) {
        int what = message.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
            return;
        }
        int versionCode = PlayServicesInfo.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        ApiAvailability availability = this.apiAvailability;
        Context context = this.appContext;
        // The status is checked against the version code from PlayServicesInfo.
        int status = availability.checkAvailability(context, versionCode);
        AtomicBoolean flag = PlayServicesState.statusFlag;
        // Only statuses 1, 2, 3 and 9 lead to a notification; every other status returns silently.
        if (status != 1 && status != 2 && status != 3 && status != 9) {
            return;
        }
        // The resolution is created with 0 and "n" and passed directly into the notification.
        availability.showNotification(context, status, availability.createResolution(context, status, 0, "n"));
    }
}
