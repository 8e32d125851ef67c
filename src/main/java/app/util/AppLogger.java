/*
 * Writes a message to the Android log at error level under a tag.
 */
package app.util;

import android.util.Log;

public final class AppLogger {
    public static void log(String tag, String message) {
        Log.e(tag, message);
    }
}
