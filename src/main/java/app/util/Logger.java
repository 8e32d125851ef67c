/*
 * Writes a message to the Android log at error level under a tag.
 */
package app.util;

import android.util.Log;

public final class Logger {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
